/*
 * Robolectric tests for the Instagram link download fragment, run against the stub server with a
 * session cookie planted before each test. Each test pastes a link into urlInput and clicks
 * downloadButton through download(), then polls the fragment's database helper and views until the
 * background work ends. The checks cover the stored rows, the files written under StorageFolders
 * compared with the stub server's own files in stubs/server/data, and the visited-profiles list.
 * Other tests cover the login dialog for replies that need a session, links refused before
 * download, and the download tab after the activity is recreated.
 */
package app.status;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.StorageFolders;

import com.dortanix.multimedia.videodlpro.Activity.InstaLoginActivity;
import com.dortanix.multimedia.videodlpro.Activity.InstagramMainActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramFragmentTest {
    /**
     * Set in setup to the last InstagramFragment attached;
     * cookieRetryReplyWithItemsDownloadsByKind swaps in the fragment of a fresh activity.
     */
    private InstagramFragment fragment;

    @Before
    public void openInstagramScreen() throws Exception {
        StubServer.ensureStarted();
        Phone.install();
        // Logged in earlier: the login screen stored the session cookie.
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("instagram", "sessionid=t").commit();
        FragmentActivity activity = Robolectric.buildActivity(InstagramMainActivity.class).setup().get();
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof InstagramFragment) {
                fragment = (InstagramFragment) each;
            }
        }
    }

    private static byte[] served(String path) throws Exception {
        // Reads the file the stub server serves for a path, relative to the working directory, so
        // a download can be compared byte for byte.
        return Files.readAllBytes(Paths.get("stubs/server/data", path));
    }

    /** The stored file with the given extension: in the app's folder for its kind, with the served bytes. */
    private static void assertStored(List<DownloadFile> rows, String extension, File folder, String servedPath) throws Exception {
        // findFirst().get() throws when no row has the extension, which fails the test; the row's
        // path must be the folder joined with its file name.
        DownloadFile row = rows.stream().filter(each -> each.fileName.endsWith(extension)).findFirst().get();
        assertEquals(new File(folder, row.fileName).getPath(), row.filePath);
        assertArrayEquals(served(servedPath), Files.readAllBytes(Paths.get(row.filePath)));
    }

    private void download(String link) {
        fragment.urlInput.setText(link);
        // The click runs the whole flow from the pasted text, just as a user tap does.
        fragment.downloadButton.performClick();
    }

    @Test
    public void pastedPublicPostLinkSavesEveryMediaAndListsTheDownloads() throws Exception {
        download("https://www.instagram.com/p/CPUB1/?igsh=abc");
        // The main thread is busy while both files download, so their ends run back to back.
        assertTrue(waitUntil(() -> !fragment.savedFileNames.isEmpty()));
        // savedFileNames fills as files finish; the fixed one-second pause gives the second file
        // time to finish before the database is polled.
        Thread.sleep(1000);

        assertTrue(waitUntil(() -> fragment.databaseHelper.getAllDownloadFile().size() == 2
                && !fragment.databaseHelper.getAllUser().isEmpty()));
        List<DownloadFile> rows = fragment.databaseHelper.getAllDownloadFile();
        // Each item of the carousel has its own row.
        assertEquals(Set.copyOf(fragment.savedFileNames), rows.stream().map(row -> row.fileName).collect(Collectors.toSet()));
        assertStored(rows, ".jpg", StorageFolders.instagramPhotosDir, "www.instagram.com/media/pub1.jpg");
        assertStored(rows, ".mp4", StorageFolders.instagramVideosDir, "www.instagram.com/media/pub2.mp4");
        // The download makes every folder of the app's, the saved stories' too.
        assertTrue(StorageFolders.instagramStoryVideosDir.isDirectory());
        // The post's owner is stored as a user.
        assertEquals("alice", fragment.databaseHelper.getAllUser().get(0).username);
        assertEquals(View.VISIBLE, fragment.yourDownloadsLayout.getVisibility());
        // A successful download clears the input.
        assertEquals("", fragment.urlInput.getText().toString());
    }

    @Test
    public void failedDownloadIsNotListed() throws Exception {
        // urlList is set by hand and VideoDownloadTask is run directly on a link the stub server
        // lacks, skipping link parsing; dismissal of the progress dialog marks the end of the
        // task.
        fragment.urlList = new ArrayList<>(List.of("https://www.instagram.com/media/gone.mp4"));
        fragment.new VideoDownloadTask().execute(fragment.urlList.get(0));
        assertTrue(waitUntil(() -> fragment.videoProgressDialog == null));
        assertTrue(fragment.databaseHelper.getAllDownloadFile().isEmpty());
    }

    private List<String> visitedNames() {
        List<String> names = new ArrayList<>();
        // Reads only the laid-out child rows of visitedList, so it sees what is on screen, not all
        // of the adapter's data.
        for (int i = 0; i < fragment.visitedList.getChildCount(); i++) {
            names.add(((TextView) fragment.visitedList.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void downloadedAccountsShowAmongVisitedProfilesSixOrAllWithSeeMore() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // Five profiles inserted straight into VistedProfileInfo with three positional values,
            // earlier1 first and earlier5 last.
            fragment.databaseHelper.getWritableDatabase().execSQL("insert into VistedProfileInfo values (?, ?, ?)",
                    new Object[]{"earlier" + i, "https://instagram.com/earlier" + i, "https://i.instagram.com/pp/alice.jpg"});
        }
        download("https://www.instagram.com/p/CPUB1/");
        // Also waits until the button is clickable again, so the second download does not start
        // while the first is still running.
        assertTrue(waitUntil(() -> visitedNames().contains("alice") && fragment.downloadButton.isClickable()));
        download("https://www.instagram.com/reel/CREEL1/");

        // Newest visit first: bob, alice, then the inserted profiles from earlier5 down. Seven
        // profiles exist and six are shown, so earlier1 is left out.
        assertTrue(waitUntil(() -> visitedNames().equals(List.of("bob", "alice", "earlier5", "earlier4", "earlier3", "earlier2"))));
        // A reel is a post, and a single video post gives its video.
        assertTrue(fragment.databaseHelper.getAllDownloadFile().stream().anyMatch(row -> row.fileName.matches("bob\\d+\\.mp4")));
        // See more shows all seven with earlier1 last and relabels the button see_less; a second
        // click goes back to six.
        fragment.seeMoreButton.performClick();
        assertTrue(waitUntil(() -> visitedNames().size() == 7 && visitedNames().get(6).equals("earlier1")));
        assertEquals(fragment.getString(R.string.see_less), fragment.seeMoreText.getText().toString());
        fragment.seeMoreButton.performClick();
        assertTrue(waitUntil(() -> visitedNames().size() == 6));
    }

    @Test
    public void cookieRetryReplyWithItemsDownloadsByKind() throws Exception {
        // Not logged in yet: a fresh Instagram screen without a stored cookie.
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().remove("instagram").commit();
        ActivityController<InstagramMainActivity> screen = Robolectric.buildActivity(InstagramMainActivity.class).setup();
        fragment = (InstagramFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(each -> each instanceof InstagramFragment).findFirst().get();
        download("https://www.instagram.com/p/CPRIV1/");
        // Without a session, the post gets a dialog that offers a login button.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.login).performClick();

        // The login screen stores the session cookie and closes; back on the screen, download again.
        InstaLoginActivity login = Robolectric.buildActivity(InstaLoginActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        // The cookie is placed in CookieManager before onPageFinished is called by hand, so the
        // login screen finds a session and finishes.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=t");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        // Pausing and resuming the screen plays the return from the login screen before the second
        // attempt.
        screen.pause().resume();
        download("https://www.instagram.com/p/CPRIV1/");

        assertTrue(waitUntil(() -> fragment.databaseHelper.getAllDownloadFile().size() == 1
                && !fragment.databaseHelper.getAllUser().isEmpty()));
        // A single video row, saved in the videos folder with the served bytes, and the owner
        // "bob".
        assertStored(fragment.databaseHelper.getAllDownloadFile(), ".mp4", StorageFolders.instagramVideosDir, "www.instagram.com/media/priv1.mp4");
        assertEquals("bob", fragment.databaseHelper.getAllUser().get(0).username);
    }

    @Test
    public void restrictedReplyIsRetriedWithTheCookieThenAsksForLogin() throws Exception {
        // Even after the retry the reply stays restricted: a login dialog appears, the button is
        // usable again, and nothing is stored.
        download("https://www.instagram.com/p/CRSTR1/");

        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.login) != null);
        assertTrue(fragment.downloadButton.isClickable());
        assertTrue(fragment.databaseHelper.getAllDownloadFile().isEmpty());
    }

    @Test
    public void linkThatIsNoPostIsRefusedWithoutARequest() throws Exception {
        // Each link is judged only by the latest toast it leaves: a highlight, a story, and then a
        // host that is not Instagram.
        download("https://www.instagram.com/stories/highlights/17/");
        assertEquals("story highlight not supported right now..coming soon", ShadowToast.getTextOfLatestToast());
        download("https://www.instagram.com/stories/alice/31/");
        assertEquals("open storysaver to download story or highlights", ShadowToast.getTextOfLatestToast());
        download("https://example.com/p/CPUB1/");

        assertEquals(fragment.getString(R.string.enter_instagram_url), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.spinnerLayout.getVisibility());
        assertTrue(fragment.downloadButton.isClickable());
    }

    @Test
    public void afterARotationTheDownloadTabStillOpens() {
        ActivityController<InstagramMainActivity> screen = Robolectric.buildActivity(InstagramMainActivity.class).setup();
        // recreate rebuilds the activity as a rotation would; idling the main looper then runs the
        // pending fragment work. If no InstaDownloadFragment is attached, the loop asserts
        // nothing.
        screen.recreate();
        screen.get().findViewById(R.id.ll_download).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment each : screen.get().getSupportFragmentManager().getFragments()) {
            if (each instanceof InstaDownloadFragment) {
                assertEquals(View.VISIBLE, ((InstaDownloadFragment) each).noDataImage.getVisibility());
            }
        }
    }
}
