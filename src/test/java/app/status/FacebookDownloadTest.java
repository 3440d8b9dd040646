/*
 * Robolectric tests of page 0 of FacebookMainActivity, run against the stub server with Phone
 * installed. Each test starts from a fresh activity and keeps its first pager fragment in page.
 * pasteAndDownload drives the screen as a user would, and qualityList waits for the quality dialog
 * that a fetch opens. The cases cover choosing a quality and storing the file, pages without a
 * playable link, failing pages and downloads, early teardown, the login switch, links from other
 * sites, and the page parser on its own.
 */
package app.status;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.FacebookMainActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Page 0 of the Facebook screen: a pasted post link, its quality list and the download. */
@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadTest {
    private FacebookMainActivity activity;
    private FacebookFragment page;

    @Before
    public void openFacebookScreen() throws Exception {
        // Started before the activity is built, since every link the tests use is fetched from it
        // and saved files are compared with its data folder.
        StubServer.ensureStarted();
        Phone.install();
        activity = Robolectric.buildActivity(FacebookMainActivity.class).setup().get();
        // Lets the work posted during setup run, so the pager's fragments exist before
        // fragments.get(0).
        idle();
        page = (FacebookFragment) activity.pagerAdapter.fragments.get(0);
    }

    /**
     * Advances the paused main looper by 100 ms and runs whatever falls due; the other two test
     * classes import it for the same purpose.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void pasteAndDownload(String link) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        // Paste comes first so the field already holds the link when download acts on it.
        page.pasteButton.performClick();
        page.downloadButton.performClick();
    }

    private RecyclerView qualityList() throws InterruptedException {
        // The dialog opens only after the page fetch, so its appearance and then its two rows are
        // waited for rather than asserted at once.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_videoQuality);
        assertTrue(waitUntil(() -> list.getChildCount() == 2));
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pastedReelOffersBothQualitiesAndHighIsStoredAndListed() throws Exception {
        pasteAndDownload("https://m.facebook.com/reel/1029384756");
        RecyclerView list = qualityList();
        // Each row names its file by quality prefix and the reel's id: the Medium one is sd_ plus
        // 1029384756, and the High one is later matched against hd_1029384756.mp4.
        assertEquals("Medium", text(list.getChildAt(0), R.id.tv_quality));
        assertEquals("sd_1029384756.mp4", text(list.getChildAt(0), R.id.tv_videoName));
        assertEquals("High", text(list.getChildAt(1), R.id.tv_quality));

        list.getChildAt(1).performClick();
        // A null progressDialog marks the end of the download task; the row check makes sure the
        // task ended by storing the file, not by failing.
        assertTrue(waitUntil(() -> page.progressDialog == null && !page.dbHelper.getAllDownloadFacebookFile().isEmpty()));
        // The finished download is in the screen's own grid at once.
        assertEquals(1, page.downloadAdapter.getItemCount());
        DownloadFacebookFile row = page.dbHelper.getAllDownloadFacebookFile().get(0);
        // Comparing bytes with the stub's hd_ file proves that the High row downloads the HD link,
        // not the SD one.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/www.facebook.com/v/hd_1029384756.mp4")),
                Files.readAllBytes(new File(row.filePath).toPath()));

        // See all moves the pager to page 1, whose list must already hold the row just stored.
        page.seeAllText.performClick();
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        FbDownloadListFragment downloads = (FbDownloadListFragment) activity.pagerAdapter.fragments.get(1);
        assertEquals(1, downloads.adapter.getItemCount());
        assertEquals(row.fileName, downloads.adapter.files.get(0).fileName);
        assertEquals(View.VISIBLE, downloads.recyclerView.getVisibility());
    }

    @Test
    public void pageWithoutPlayableUrlAsksToLogIn() throws Exception {
        pasteAndDownload("https://www.facebook.com/watch/private");
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.login).performClick();
        assertEquals(View.GONE, page.downloadProcessLayout.getVisibility());
        // replaceAll keeps only the part after the last dot, so the check compares simple class
        // names.
        assertEquals("FacebookLoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    @Test
    public void closedPromptAndFailedPageLeaveTheScreenUsable() throws Exception {
        pasteAndDownload("https://www.facebook.com/watch/private");
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        // Back on the prompt must clear the progress layout just as the login button does. The
        // screen must then still accept a new link: the layout shows at once and hides when that
        // page fails.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals(View.GONE, page.downloadProcessLayout.getVisibility());

        pasteAndDownload("https://www.facebook.com/watch/gone");
        assertEquals(View.VISIBLE, page.downloadProcessLayout.getVisibility());
        assertTrue(waitUntil(() -> page.downloadProcessLayout.getVisibility() == View.GONE));
    }

    @Test
    public void failedPageSaysSo() throws Exception {
        pasteAndDownload("https://www.facebook.com/watch/gone");
        assertTrue(waitUntil(() -> page.downloadProcessLayout.getVisibility() == View.GONE));
        assertEquals("Could not load this page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadIsNotListed() throws Exception {
        // Runs the download task on its own with a file the stub server lacks, so nothing may be
        // written to the table or shown in the grid.
        page.new DownloadFileTask().execute("https://www.facebook.com/v/gone.mp4");
        assertTrue(waitUntil(() -> page.progressDialog == null));
        assertTrue(page.dbHelper.getAllDownloadFacebookFile().isEmpty());
        assertEquals(0, page.downloadAdapter.getItemCount());
    }

    @Test
    public void leavingWithinASecondOfOpeningIsFine() {
        // Destroys the screen right after setup, then advances the clock two seconds; the test
        // passes if no delayed work posted at creation fails on the torn-down screen.
        Robolectric.buildActivity(FacebookMainActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void switchingOffThenOnAgainOpensTheLogin() {
        // A c_user cookie marks the user as logged in, so the switch starts checked.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=100012345");
        FacebookFragment page = (FacebookFragment) Robolectric.buildActivity(FacebookMainActivity.class).setup().get().pagerAdapter.fragments.get(0);
        idle();
        assertTrue(page.loginSwitch.isChecked());
        page.loginSwitch.setPressed(true);
        // The first click turns the switch off and the second turns it on again, which must leave
        // it checked and open the login screen.
        page.loginSwitch.performClick();
        page.loginSwitch.performClick();
        assertTrue(page.loginSwitch.isChecked());
        assertEquals("FacebookLoginActivity", shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    @Test
    public void linkOfAnotherSiteIsRefused() {
        // A link from another site is refused before any fetch: only the invalid-link toast
        // appears, with no progress and no dialog.
        pasteAndDownload("https://www.instagram.com/reel/C1a2b3c4/");
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.downloadProcessLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pageParserKeepsOnlyHttpsLinksUnescaped() {
        List<?> both = FacebookFragment.parseVideoLinks(
                "{\"playable_url\":\"https:\\/\\/v.example\\/a%20b.mp4\",\"playable_url_quality_hd\":\"https:\\/\\/v.example\\/a\\u0025hd.mp4\"}");
        assertEquals("https://v.example/a%20b.mp4", ((app.models.DownloadQuality) both.get(0)).url);
        assertEquals("https://v.example/a%hd.mp4", ((app.models.DownloadQuality) both.get(1)).url);
        // A null standard link is skipped and the HD link alone comes back as High; a plain http
        // link is dropped, which leaves none.
        List<?> hdOnly = FacebookFragment.parseVideoLinks("{\"playable_url\":null,\"playable_url_quality_hd\":\"https:\\/\\/v.example\\/h.mp4\"}");
        assertEquals(1, hdOnly.size());
        assertEquals("High", ((app.models.DownloadQuality) hdOnly.get(0)).name);
        assertEquals(0, FacebookFragment.parseVideoLinks("{\"playable_url\":\"http:\\/\\/v.example\\/s.mp4\"}").size());
    }
}
