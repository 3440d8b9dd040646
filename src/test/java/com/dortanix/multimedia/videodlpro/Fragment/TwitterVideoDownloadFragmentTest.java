/*
 * Tests the Twitter download page, which is tab 0 of TwitterMainActivity's pager. Links are pasted
 * or typed, downloaded against StubServer data, saved under StorageFolders and recorded in the
 * TwitterDownloadFile table. The tests also cover refused links, failed media, the downloads grid,
 * opening the share screen, rotation, and an ad callback arriving after the screen is destroyed.
 * Each test gets an emptied shared storage and an empty MediaStore from Phone.install. Rows are
 * read through a SqliteDatabaseHelper created lazily per test instance.
 */
package com.dortanix.multimedia.videodlpro.Fragment;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadTwitterActivity;
import com.dortanix.multimedia.videodlpro.Activity.TwitterMainActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.ServerData;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import app.ui.StorageFolders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterVideoDownloadFragmentTest {
    private static final String LINK = "https://twitter.com/u/status/1234567890";
    /**
     * Saved files are compared byte for byte with the files in this folder.
     */
    private static final Path MEDIA = Paths.get("stubs/server/data/media-api.example/media");

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted();
        // Phone.STORAGE is one folder for the whole JVM. Clearing it here stops files from earlier
        // tests from appearing in the grid or the table.
        Phone.install();
    }

    @After
    public void restoreData() throws Exception {
        ServerData.restore();
    }

    private static TwitterVideoDownloadFragment openTwitterPage() {
        TwitterMainActivity activity = Robolectric.buildActivity(TwitterMainActivity.class).setup().get();
        // Idling lets the activity's posted work run, so the pager adapter holds its fragments.
        // Index 0 is the download page, and index 1 is the downloads tab.
        shadowOf(Looper.getMainLooper()).idle();
        return (TwitterVideoDownloadFragment) activity.pagerAdapter.fragments.get(0);
    }

    private SqliteDatabaseHelper db;

    /**
     * JUnit creates a new test instance per method, so each test opens its own helper on first
     * use.
     */
    private SqliteDatabaseHelper db() {
        if (db == null) {
            db = new SqliteDatabaseHelper(RuntimeEnvironment.getApplication());
        }
        return db;
    }

    /** A file saved earlier, as the download leaves it: the file and its row. */
    private File saved(File folder, String name) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        // The file gets content and exists, as a finished download would leave it. The
        // vanished-file test then deletes it to leave a row without a file.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ContentValues values = new ContentValues();
        values.put("fileName", name);
        values.put("filePath", file.getAbsolutePath());
        // Uses the same table and columns the download writes, which the next test checks through
        // fileName and filePath.
        db().getWritableDatabase().insert("TwitterDownloadFile", null, values);
        return file;
    }

    /** Starts a download of the link and waits until the rows number {@code rows} and the grid is refreshed. */
    private List<DownloadTwitterFile> download(TwitterVideoDownloadFragment page, String link, int rows) throws Exception {
        page.enterUrl.setText(link);
        page.cv_download.performClick();
        // waitUntil runs the looper for up to 20 s. The hidden spinner, the cleared dialog and the
        // expected row count together mark a finished download.
        assertTrue(waitUntil(() -> page.cl_spinkit.getVisibility() == View.GONE && page.dialog == null
                && db().getAllTwitterDownloadFile().size() == rows));
        // One more idle lets the grid refresh that follows the save run before callers read the
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
        return db().getAllTwitterDownloadFile();
    }

    @Test
    public void pastedTweetLinkIsSavedAndShownInGrid() throws Exception {
        TwitterVideoDownloadFragment page = openTwitterPage();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // btnpaste copies this clip text into enterUrl.
        clipboard.setPrimaryClip(ClipData.newPlainText("tweet", LINK));
        page.btnpaste.performClick();
        assertEquals(LINK, page.enterUrl.getText().toString());

        // Passing 1 waits for the first row. The second download waits for 2, so each call knows
        // its own save finished.
        DownloadTwitterFile row = download(page, page.enterUrl.getText().toString(), 1).get(0);
        // A video tweet saves its last media entry, under Movies as an .mp4 that the row names.
        assertTrue(row.fileName.endsWith(".mp4"));
        assertEquals(new File(StorageFolders.twitterVideosDir, row.fileName).getAbsolutePath(), row.filePath);
        assertArrayEquals(Files.readAllBytes(MEDIA.resolve("v720.mp4")), Files.readAllBytes(Paths.get(row.filePath)));
        // Another tweet saves its own media: an image tweet, its first picture.
        row = download(page, "https://twitter.com/u/status/1234567891", 2).get(1);
        assertEquals(new File(StorageFolders.twitterPhotosDir, row.fileName).getAbsolutePath(), row.filePath);
        assertTrue(row.fileName.endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(MEDIA.resolve("p1.png")), Files.readAllBytes(Paths.get(row.filePath)));
        // Both downloads appear in the grid, and the section holding it becomes visible once rows
        // exist.
        assertEquals(2, page.yourDownloadList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.ll_yourDownload.getVisibility());

        // See-all switches the pager to tab 1.
        page.tv_seeAllDownloadFile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((TwitterMainActivity) page.requireActivity()).viewPager.getCurrentItem());
    }

    /** After a rotation the tabs still switch to and fill the pages on screen. */
    @Test
    public void downloadTabWorksAfterRotation() throws Exception {
        ActivityController<TwitterMainActivity> controller = Robolectric.buildActivity(TwitterMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity as a configuration change does. The tab
        // must then still attach its fragment to the new activity, which isAdded checks.
        TwitterMainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_twitterDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.pagerAdapter.fragments.get(1).isAdded());
    }

    @Test
    public void mediaThatFailsToDownloadIsReportedAndNotListed() throws Exception {
        // Replies written here are keyed by tweet id under the media API path. Both point at media
        // URLs named gone.*, which the test expects to fail.
        Path data = ServerData.change();
        String api = "media-api.example/fetch/v2/index.php/";
        ServerData.write(data, api + "1234567893.json", "{\"media\":[{\"type\":\"video\",\"url\":\"https://media-api.example/media/gone.mp4\"}]}");
        ServerData.write(data, api + "1234567894.json", "{\"media\":[{\"type\":\"image\",\"url\":\"https://media-api.example/media/gone.png\"}]}");
        TwitterVideoDownloadFragment page = openTwitterPage();
        for (String tweet : new String[]{"1234567893", "1234567894"}) {
            page.enterUrl.setText("https://twitter.com/u/status/" + tweet);
            page.cv_download.performClick();
            // No row should appear, so the wait is only for the spinner and the dialog.
            assertTrue(waitUntil(() -> page.cl_spinkit.getVisibility() == View.GONE && page.dialog == null));
            shadowOf(Looper.getMainLooper()).idle();
            // The failure toast names the media URL that could not be downloaded.
            assertTrue(ShadowToast.getTextOfLatestToast().contains("/media/gone."));
            assertEquals(0, db().getAllTwitterDownloadFile().size());
        }
        assertEquals(0, page.yourDownloadList.getAdapter().getItemCount());
        // With no rows, the empty-state image is shown instead of the grid.
        assertEquals(View.VISIBLE, page.iv_noDataFound.getVisibility());
    }

    @Test
    public void tappingSavedItemOpensShareScreenAtIt() throws Exception {
        // The video row is inserted before the image row.
        saved(StorageFolders.twitterVideosDir, "100.mp4");
        saved(StorageFolders.twitterPhotosDir, "200.jpg");
        TwitterVideoDownloadFragment page = openTwitterPage();
        // Newest first: cell 1 is the older video.
        page.yourDownloadList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareDownloadTwitterActivity.class.getName(), next.getComponent().getClassName());
        ShareDownloadTwitterActivity share = Robolectric.buildActivity(ShareDownloadTwitterActivity.class, next).setup().get();
        // The share screen shows a 1-based position, so grid cell 1 opens at 2 of 2, on the pager
        // page holding 100.mp4.
        assertEquals("2/", ((TextView) share.findViewById(R.id.tv_selectImage)).getText().toString());
        assertEquals("2", ((TextView) share.findViewById(R.id.tv_total)).getText().toString());
        ViewPager pager = share.findViewById(R.id.vp_image);
        assertEquals("100.mp4", ((DownloadTwitterFile) share.downloadFiles.get(pager.getCurrentItem())).fileName);
    }

    @Test
    public void adEndingAfterTheScreenClosedOpensNothing() {
        ActivityController<TwitterMainActivity> screen = Robolectric.buildActivity(TwitterMainActivity.class).setup();
        TwitterVideoDownloadFragment page = (TwitterVideoDownloadFragment) screen.get().pagerAdapter.fragments.get(0);
        // A tapped download's interstitial is still up when the user leaves the screen.
        OpenShareActivityCallback afterAd = new OpenShareActivityCallback(page.new ItemClickListener(), 0);
        screen.pause().stop().destroy();
        afterAd.onFinished();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rowsOfVanishedFilesAreDroppedOnOpen() throws Exception {
        // The row stays while its file is deleted. Opening the page must then drop the row and
        // show the empty state.
        saved(StorageFolders.twitterVideosDir, "300.mp4").delete();
        TwitterVideoDownloadFragment page = openTwitterPage();
        assertEquals(0, db().getAllTwitterDownloadFile().size());
        assertEquals(View.VISIBLE, page.iv_noDataFound.getVisibility());
    }

    @Test
    public void linksNotOnTwitterAreRefused() {
        TwitterVideoDownloadFragment page = openTwitterPage();
        // A host other than twitter gets the Twitter-specific message.
        page.enterUrl.setText("https://example.com/u/status/1234567890");
        page.cv_download.performClick();
        assertEquals(page.getString(R.string.enter_valid_twitter_url), ShadowToast.getTextOfLatestToast());
        // "twitter" in the text is not enough: the host must be twitter.com.
        page.enterUrl.setText("https://twitter.example.org/u/status/1234567890");
        page.cv_download.performClick();
        // A host that only contains twitter gets the general invalid-URL message. Neither refused
        // link shows the spinner or the dialog.
        assertEquals(page.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.cl_spinkit.getVisibility());
        assertNull(page.dialog);
    }

    @Test
    public void tweetWithoutMediaSavesNothing() throws Exception {
        TwitterVideoDownloadFragment page = openTwitterPage();
        // The expected no_media_on_tweet toast shows that this id's reply lists no media.
        page.enterUrl.setText("https://twitter.com/u/status/1234567892");
        page.cv_download.performClick();
        // Only the spinner is awaited here, since no row is expected.
        assertTrue(waitUntil(() -> page.cl_spinkit.getVisibility() == View.GONE));
        assertEquals(page.getString(R.string.no_media_on_tweet), ShadowToast.getTextOfLatestToast());
        assertNull(page.dialog);
        assertEquals(0, db().getAllTwitterDownloadFile().size());
    }
}
