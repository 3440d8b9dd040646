/*
 * Robolectric tests of page 2 of FacebookMainActivity and of the two story activities behind it,
 * run against the stub server. storeLogin writes what a login leaves: the cookie string and
 * fb_dtsg token in the cookie prefs, and the user id in the package's prefs, which
 * FacebookCookieHelper reads back. Without it, the tray asks the user to log in. Tests that change
 * the server's files undo those changes afterwards, and saveShownStory drives the save
 * confirmation and returns the toast it ends with.
 */
package app.status;

import static app.status.FacebookDownloadTest.idle;
import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.FacebookMainActivity;
import com.dortanix.multimedia.videodlpro.Activity.FacebookStoryFullViewActivity;
import com.dortanix.multimedia.videodlpro.Activity.FacebookStoryViewActivity;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.ServerData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Page 2 of the Facebook screen: the stories tray of the stored login and a story's media. */
@RunWith(RobolectricTestRunner.class)
public class FacebookStoryTest {
    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    @After
    public void restoreData() throws Exception {
        // Undoes files that tests add to the server data, such as the extensionless story written
        // below, so no test sees another's.
        ServerData.restore();
    }

    /**
     * Without a position extra, the viewer opens on the first story of the list.
     */
    private static FacebookStoryFullViewActivity openViewer(String storyJson) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FacebookStoryFullViewActivity.class).putExtra("facebookStoryList", storyJson);
        return Robolectric.buildActivity(FacebookStoryFullViewActivity.class, open).setup().get();
    }

    /** Taps the full view's save button and Yes, waits for the loading dialog to close and returns the last toast. */
    static String saveShownStory(Activity viewer, int saveButtonId) throws InterruptedException {
        viewer.findViewById(saveButtonId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // After Yes, the newest dialog is the loading one, so it must be taken right away, before
        // it can close.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitUntil(() -> !loading.isShowing()));
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** What FacebookLoginActivity leaves after a login. */
    private static void storeLogin() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("cookie", Context.MODE_PRIVATE).edit()
                .putString("facebook", "datr=Xk2b; c_user=100012345; xs=21%3AaBc").putString("fb_dtsg", "AQH1:27").commit();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("c_user", "100012345").commit();
        // The WebView cookie store is filled as well, as after a real login.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=100012345");
    }

    private static FacebookAllStoryFragment openStoryTab() {
        FacebookMainActivity activity = Robolectric.buildActivity(FacebookMainActivity.class).setup().get();
        idle();
        // ll_story switches the pager to page 2.
        activity.findViewById(R.id.ll_story).performClick();
        idle();
        return (FacebookAllStoryFragment) activity.pagerAdapter.fragments.get(2);
    }

    @Test
    public void trayListsStoriesAndAStoryOpensItsMedia() throws Exception {
        storeLogin();
        FacebookAllStoryFragment tray = openStoryTab();
        RecyclerView list = tray.storyRecycler;
        assertTrue(waitUntil(() -> tray.loadingBar.getVisibility() == View.GONE && list.getChildCount() >= 2));
        // About a second more of idling after the tray has shown two rows, so that any late
        // addition would appear before the count is checked.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are checked by position, so this also fixes their order.
        assertEquals("Asha Verma", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        assertEquals("Rohan Das", ((TextView) list.getChildAt(1).findViewById(R.id.username)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rootLayout).performClick();
        idle();
        Intent open = shadowOf(tray.requireActivity()).getNextStartedActivity();
        // The first person's bucket id travels in the id extra to the story list screen.
        assertEquals("bucket_201", open.getStringExtra("id"));
        FacebookStoryViewActivity bucket = Robolectric.buildActivity(FacebookStoryViewActivity.class, open).setup().get();
        RecyclerView media = bucket.rcv_facebookStory;
        assertTrue(waitUntil(() -> media.getAdapter() != null && media.getChildCount() == 2));
        // Item 0 is a photo and item 1 is a video, so only the second shows a play button.
        assertEquals(View.GONE, media.getChildAt(0).findViewById(R.id.playButton).getVisibility());
        assertEquals(View.VISIBLE, media.getChildAt(1).findViewById(R.id.playButton).getVisibility());

        media.getChildAt(1).findViewById(R.id.ivThumbnail).performClick();
        idle();
        Intent full = shadowOf(bucket).getNextStartedActivity();
        FacebookStoryFullViewActivity viewer = Robolectric.buildActivity(FacebookStoryFullViewActivity.class, full).setup().get();
        assertEquals("https://www.facebook.com/s/201_2.mp4", viewer.stories.get(viewer.viewPager.getCurrentItem()).url);
        // Tapping the second item opens the full view on it: counter 2/ of total 2, with the shown
        // url being the mp4.
        assertEquals("2/", viewer.counterText.getText().toString());
        assertEquals("2", viewer.totalText.getText().toString());

        // The other person in the tray opens that person's own story.
        list.getChildAt(1).findViewById(R.id.rootLayout).performClick();
        // The second person's bucket holds a single png, which proves the tray passes each row its
        // own bucket.
        idle();
        FacebookStoryViewActivity other = Robolectric.buildActivity(FacebookStoryViewActivity.class,
                shadowOf(tray.requireActivity()).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> other.storyAdapter != null && other.rcv_facebookStory.getChildCount() == 1));
        assertEquals("https://www.facebook.com/s/202_1.png", other.storyAdapter.items.get(0).url);
    }

    @Test
    public void savedStoryVideoIsStoredInTheStatusFolder() throws Exception {
        Phone.install();
        // Position 1 picks the mp4, so it is saved with .mp4 under Movies in the app's Status
        // folder, byte for byte equal to the stub file.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FacebookStoryFullViewActivity.class)
                .putExtra("facebookStoryList", "[{\"url\":\"https://www.facebook.com/s/201_1.png\"},{\"url\":\"https://www.facebook.com/s/201_2.mp4\"}]")
                .putExtra("position", 1);
        FacebookStoryFullViewActivity viewer = Robolectric.buildActivity(FacebookStoryFullViewActivity.class, open).setup().get();
        viewer.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(waitUntil(() -> "Story Save Successfully".equals(ShadowToast.getTextOfLatestToast())));
        File saved = new File(Environment.getExternalStorageDirectory(), "Movies/VMate Video Downloader/Status/" + viewer.fileName + ".mp4");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/www.facebook.com/s/201_2.mp4")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void storyLinkWithASpaceOpensInTheFullView() {
        // The space is left unescaped in the URL; the viewer must still treat the .mp4 as a video
        // and show its play icon.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FacebookStoryFullViewActivity.class)
                .putExtra("facebookStoryList", "[{\"url\":\"https://www.facebook.com/s/my 201_2.mp4\"}]");
        FacebookStoryFullViewActivity viewer = Robolectric.buildActivity(FacebookStoryFullViewActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, viewer.viewPager.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void withoutLoginTheTrayShowsTheLoginView() {
        // No login is stored here, so the tray shows its login view instead of the list.
        FacebookAllStoryFragment tray = openStoryTab();
        assertEquals(View.VISIBLE, tray.loginView.getVisibility());
        assertEquals(View.GONE, tray.storyRecycler.getVisibility());
        tray.loginLayout.performClick();
        assertEquals("com.dortanix.multimedia.videodlpro.Activity.FacebookLoginActivity",
                shadowOf(tray.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // Nothing may be cached for the missing user; "stories" joined with a null id reads
        // storiesnull in Java.
        assertNull(tray.storyCache.context.getSharedPreferences(tray.requireContext().getPackageName(), 0).getString("storiesnull", null));
    }

    @Test
    public void storyGoneFromTheServerIsNotReportedSaved() throws Exception {
        Phone.install();
        // Both files are absent on the server, so neither save may report success, and each toast
        // names the file it failed on.
        FacebookStoryFullViewActivity viewer = openViewer("[{\"url\":\"https://www.facebook.com/s/gone.png\"},{\"url\":\"https://www.facebook.com/s/gone.mp4\"}]");
        String photoToast = saveShownStory(viewer, R.id.iv_fbStoryDownload);
        assertNotEquals("Story Save Successfully", photoToast);
        assertTrue(photoToast.contains("gone.png"));

        // Moves to the video and saves again with the same button.
        viewer.viewPager.setCurrentItem(1);
        String videoToast = saveShownStory(viewer, R.id.iv_fbStoryDownload);
        assertTrue(videoToast.contains("gone.mp4"));
    }

    @Test
    public void storyNamedWithoutAnExtensionIsSavedAsAPhoto() throws Exception {
        Phone.install();
        // Adds a story without an extension; the viewer must take it as a photo and save it with
        // .jpg under Pictures.
        ServerData.write(ServerData.change(), "www.facebook.com/s/203_1", "photo bytes");
        FacebookStoryFullViewActivity viewer = openViewer("[{\"url\":\"https://www.facebook.com/s/203_1\"}]");
        assertEquals("Story Save Successfully", saveShownStory(viewer, R.id.iv_fbStoryDownload));
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/VMate Video Downloader/Status/" + viewer.fileName + ".jpg");
        assertEquals("photo bytes", Files.readString(saved.toPath()));
    }
}
