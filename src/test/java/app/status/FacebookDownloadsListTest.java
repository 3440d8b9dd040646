/*
 * Robolectric tests of page 1 of FacebookMainActivity. Setup leaves one finished download behind,
 * as an earlier run would: a file in the Facebook videos folder plus its row in the
 * FacebookDownloadFile table. It then opens the screen and switches to page 1. The tests share
 * that video, delete it, and check the list after the activity is recreated.
 */
package app.status;

import static app.status.FacebookDownloadTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.FacebookMainActivity;
import com.dortanix.multimedia.videodlpro.Activity.ShareFacebookDownloadActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.StorageFolders;

/** Page 1 of the Facebook screen: the stored downloads, opened for sharing or deleted. */
@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadsListTest {
    private File video;
    private FacebookMainActivity activity;
    private FbDownloadListFragment downloads;

    /** A video an earlier download left: its file and its FacebookDownloadFile row. */
    @Before
    public void openDownloadsWithOneVideo() throws Exception {
        Phone.install();
        // The folder may not exist yet, and Files.write does not create parent folders.
        StorageFolders.facebookVideosDir.mkdirs();
        video = new File(StorageFolders.facebookVideosDir, "1734000000000.mp4");
        // The content is never checked; the file only has to exist under its name.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ContentValues row = new ContentValues();
        row.put("fileName", video.getName());
        row.put("filePath", video.getPath());
        // Written straight into the table before the activity is built, so page 1 reads it on its
        // first load.
        new SqliteDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("FacebookDownloadFile", null, row);

        activity = Robolectric.buildActivity(FacebookMainActivity.class).setup().get();
        idle();
        // The ll_fbDownload tab switches the pager to page 1.
        activity.findViewById(R.id.ll_fbDownload).performClick();
        idle();
        downloads = (FbDownloadListFragment) activity.pagerAdapter.fragments.get(1);
    }

    @Test
    public void openedDownloadIsSharedToWhatsapp() {
        downloads.recyclerView.getChildAt(0).performClick();
        idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The share screen is built from the very intent the tap started, and counts the one
        // video.
        ShareFacebookDownloadActivity share = Robolectric.buildActivity(ShareFacebookDownloadActivity.class, open).setup().get();
        assertEquals("1", share.tv_total.getText().toString());

        share.rcvShare.getChildAt(0).performClick();
        // The first share target starts a chooser; the SEND intent it wraps must name WhatsApp's
        // package, a video type, and a content URI from the app's file provider for this file.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dortanix.multimedia.videodlpro.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(video.getName()));
    }

    @Test
    public void deletedDownloadLeavesDiskDatabaseAndList() {
        // Delete asks first; after Yes, the file, its row and the list must all be gone, with the
        // empty-state image shown.
        downloads.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        idle();
        assertFalse(video.exists());
        assertTrue(downloads.dbHelper.getAllDownloadFacebookFile().isEmpty());
        assertEquals(View.GONE, downloads.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, downloads.noDataImage.getVisibility());
    }

    @Test
    public void afterARotationTheDownloadsPageStillLists() {
        // A screen of its own, recreated as on a rotation; the downloads page of the new instance
        // must be attached and list the stored row.
        ActivityController<FacebookMainActivity> screen = Robolectric.buildActivity(FacebookMainActivity.class).setup();
        idle();
        screen.recreate();
        idle();
        screen.get().findViewById(R.id.ll_fbDownload).performClick();
        idle();
        FbDownloadListFragment shown = (FbDownloadListFragment) screen.get().pagerAdapter.fragments.get(1);
        assertTrue(shown.isAdded());
        assertEquals(1, shown.recyclerView.getAdapter().getItemCount());
    }
}
