/*
 * Robolectric tests that drive the Instagram story screens against the stub server. Each test
 * plants a logged-in session cookie, opens the story tab of the Instagram main activity, and
 * follows the tray, the per-user detail list and the full-screen viewer through the intents each
 * screen starts. Server replies come from files that ServerData can overwrite inside a test, and
 * the @After step puts them back so a change does not reach the next test. The save tests reuse
 * FacebookStoryTest.saveShownStory to press the download button and read back the toast it shows.
 */
package app.status;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortanix.multimedia.videodlpro.Activity.InstaStoryDetailActivity;
import com.dortanix.multimedia.videodlpro.Activity.InstaStoryFullViewActivity;
import com.dortanix.multimedia.videodlpro.Activity.InstagramMainActivity;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.ServerData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InstaStoryFragmentTest {
    /**
     * Set by openStoryTab; both stay null in tests that build the viewer directly.
     */
    private FragmentActivity activity;
    /**
     * Left null if no InstaStoryFragment is attached after the tab click.
     */
    private InstaStoryFragment fragment;

    @Before
    public void logIn() throws Exception {
        StubServer.ensureStarted();
        Phone.install();
        // An "instagram" entry in the "cookie" preferences stands for a logged-in session; commit
        // writes it synchronously so it is in place before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit().putString("instagram", "sessionid=t").commit();
    }

    @After
    public void restoreData() throws Exception {
        // Puts back any server reply a test replaced with ServerData.write.
        ServerData.restore();
    }

    private void openStoryTab() {
        activity = Robolectric.buildActivity(InstagramMainActivity.class).setup().get();
        // The click attaches the story fragment; if more than one InstaStoryFragment is attached,
        // the loop keeps the last one.
        activity.findViewById(R.id.ll_story).performClick();
        for (Fragment each : activity.getSupportFragmentManager().getFragments()) {
            if (each instanceof InstaStoryFragment) {
                fragment = (InstaStoryFragment) each;
            }
        }
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list) throws InterruptedException {
        // Rows bind asynchronously, so the first row may not exist yet; waitUntil polls, and the
        // assert fails the test if the row never appears.
        assertTrue(waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null));
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void trayListsUsersWithStoriesAndATappedUsersStoriesOpen() throws Exception {
        openStoryTab();
        assertTrue(waitUntil(() -> fragment.recyclerView.getAdapter() != null));
        // The stub tray holds exactly one user with stories, "alice".
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        View row = firstRow(fragment.recyclerView).itemView;
        assertEquals("alice", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        row.performClick();
        // getNextStartedActivity only records the intent, so the test builds the detail activity
        // from it by hand.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstaStoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        InstaStoryDetailActivity stories = Robolectric.buildActivity(InstaStoryDetailActivity.class, detail).setup().get();
        assertEquals("alice", stories.usernameText.getText().toString());
        assertTrue(waitUntil(() -> stories.storyRecyclerView.getAdapter() != null));
        // Alice has two stories; tapping the first thumbnail passes both URLs, in tray order, to
        // the viewer in the "medialist" extra.
        assertEquals(2, stories.storyRecyclerView.getAdapter().getItemCount());

        firstRow(stories.storyRecyclerView).itemView.findViewById(R.id.ivThumbnail).performClick();
        Intent fullView = shadowOf(stories).getNextStartedActivity();
        assertEquals(InstaStoryFullViewActivity.class.getName(), fullView.getComponent().getClassName());
        assertEquals(Arrays.asList("https://i.instagram.com/story/s1.mp4", "https://i.instagram.com/story/s2.jpg"),
                fullView.getStringArrayListExtra("medialist"));
    }

    @Test
    public void storyLinkWithASpaceOpensInTheFullView() {
        // The URL keeps a raw space in the path rather than an encoded one.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InstaStoryFullViewActivity.class)
                .putStringArrayListExtra("medialist", new ArrayList<>(Arrays.asList("https://i.instagram.com/story/my s1.mp4")));
        InstaStoryFullViewActivity viewer = Robolectric.buildActivity(InstaStoryFullViewActivity.class, open).setup().get();
        // Page 0 of the pager; a visible play icon shows the link was still taken as a video.
        View page = ((ViewPager) viewer.findViewById(R.id.viewpager)).getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void refusedTrayBringsBackTheLoginView() throws Exception {
        // With the session gone, Instagram answers the tray with its login page instead of JSON.
        ServerData.write(ServerData.change(), "i.instagram.com/api/v1/feed/reels_tray", "<html><body>Log in to Instagram</body></html>");
        openStoryTab();

        assertTrue(waitUntil(() -> fragment.loginView.getVisibility() == View.VISIBLE));
        // After the refusal the story switch is turned off and the spinner is hidden.
        assertFalse(fragment.storySwitch.isChecked());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    /**
     * Starts the viewer directly on the given media URLs, skipping the tray and detail screens.
     */
    private static InstaStoryFullViewActivity openViewer(String... urls) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InstaStoryFullViewActivity.class)
                .putStringArrayListExtra("medialist", new ArrayList<>(Arrays.asList(urls)));
        return Robolectric.buildActivity(InstaStoryFullViewActivity.class, open).setup().get();
    }

    @Test
    public void storyGoneFromTheServerIsNotReportedSaved() throws Exception {
        InstaStoryFullViewActivity viewer = openViewer("https://i.instagram.com/story/gone.jpg", "https://i.instagram.com/story/gone.mp4");
        String photoToast = FacebookStoryTest.saveShownStory(viewer, R.id.iv_downloadStatus);
        // Neither file exists on the stub server, so the toast names the missing file instead of
        // reporting success.
        assertNotEquals("Story Save Successfully", photoToast);
        assertTrue(photoToast.contains("gone.jpg"));

        ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(1);
        // With the pager moved to item 1, the save reports the video's name.
        String videoToast = FacebookStoryTest.saveShownStory(viewer, R.id.iv_downloadStatus);
        assertTrue(videoToast.contains("gone.mp4"));
    }

    @Test
    public void storyNamedWithoutAnExtensionIsSavedAsAPhoto() throws Exception {
        // A story URL with no extension, served as plain text bytes.
        ServerData.write(ServerData.change(), "i.instagram.com/story/s3", "photo bytes");
        InstaStoryFullViewActivity viewer = openViewer("https://i.instagram.com/story/s3");
        assertEquals("Story Save Successfully", FacebookStoryTest.saveShownStory(viewer, R.id.iv_downloadStatus));
        // The save lands in this folder under external storage: exactly one file, given a .jpg
        // name, holding the served bytes unchanged.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/VMate Video Downloader/Status").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals("photo bytes", Files.readString(saved[0].toPath()));
    }
}
