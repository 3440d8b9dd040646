/*
 * Tests the WhatsApp status screens: the share screen opened without a path, the tabs that list
 * saved photos and videos, and deleting a saved status. WaPhone sets up the fake phone. Saved
 * items are inserted as MediaStore rows under the saver's Images or Videos path. One test holds
 * AsyncTask work in a list and runs it late with runLoads, to show each saved item is still listed
 * once. Glide is torn down after each test.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.status.DownloadTabsFragment;
import app.status.WaPhone;
import app.status.WhatsappPhotoFragment;
import app.status.WhatsappVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class WhatsappShareActivityTest {

    @After
    public void stopGlide() {
        // Stops Glide loads begun in one test from carrying into the next.
        Glide.tearDown();
    }

    /** A video opened without its path has no player; the screen still comes up. */
    @Test
    public void videoWithoutPathStillOpensTheScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WhatsappShareActivity.class).putExtra("isVideoUrl", true);
        WhatsappShareActivity screen = Robolectric.buildActivity(WhatsappShareActivity.class, open).setup().get();
        // No player is made without a path, yet the activity is created and stays open.
        assertTrue(screen.player == null && !screen.isFinishing());
    }

    /** Runs the background loads held back until now, as a slow phone would, and their results. */
    static void runLoads(List<Runnable> held) {
        // The emptiness check runs on each pass, so a task that queues more work while running
        // gets that work run too.
        while (!held.isEmpty()) {
            held.remove(0).run();
        }
        // Idling delivers the results the tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedPhotoAndVideoAreEachListedOnce() throws Exception {
        new WaPhone();
        for (String type : new String[]{"Images", "Videos"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "1700000000000");
            values.put(MediaStore.MediaColumns.MIME_TYPE, type.equals("Images") ? "image/png" : "video/mp4");
            // The same saver path as in the deletion test below, leading space included, with the
            // type as the last folder.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ Whatsapp Status Saver/" + type);
            RuntimeEnvironment.getApplication().getContentResolver().insert(type.equals("Images")
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        List<Runnable> held = new ArrayList<>();
        // From here on, AsyncTasks are queued in held and do not run until runLoads runs them.
        ShadowPausedAsyncTask.overrideExecutor(held::add);

        WhatsappMainActivity main = Robolectric.buildActivity(WhatsappMainActivity.class).setup().get();
        // Opening the downloads tab starts the photo load, held until runLoads.
        main.findViewById(R.id.ll_whatsappDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runLoads(held);
        // Index 1 of the main pager is the downloads tabs; inside them, index 0 is photos and
        // index 1 is videos.
        DownloadTabsFragment downloads = (DownloadTabsFragment) main.pagerAdapter.fragments.get(1);
        WhatsappPhotoFragment photos = (WhatsappPhotoFragment) downloads.pagerAdapter.fragments.get(0);
        // The data list and the adapter each hold exactly one item for the one saved photo.
        assertEquals(1, photos.mediaItems.size());
        assertEquals(1, photos.adapter.getItemCount());

        // Selecting the videos tab starts the video load, again held and run late.
        downloads.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        runLoads(held);
        WhatsappVideoFragment videos = (WhatsappVideoFragment) downloads.pagerAdapter.fragments.get(1);
        assertEquals(1, videos.videoList.size());
        assertEquals(1, videos.adapter.getItemCount());
    }

    @Test
    public void deletingASavedStatusRemovesItsFileAndGalleryEntry() throws Exception {
        WaPhone phone = new WaPhone();
        // A status saved earlier, where and as MediaSaver saves images.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "1700000000000.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ Whatsapp Status Saver/Images");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The file behind the inserted row; a few bytes are written so it exists on disk to be
        // deleted.
        File saved = phone.media.file(phone.media.rows("images").get(0));
        Files.write(saved.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});

        WhatsappMainActivity main = Robolectric.buildActivity(WhatsappMainActivity.class).setup().get();
        DownloadTabsFragment downloads = (DownloadTabsFragment) main.pagerAdapter.fragments.get(1);
        // Waits until the downloads tabs exist and the photo fragment has loaded the saved item,
        // before the tab is opened.
        assertTrue(waitUntil(() -> downloads.pagerAdapter != null && ((WhatsappPhotoFragment) downloads.pagerAdapter.fragments.get(0)).mediaItems.size() > 0));
        main.findViewById(R.id.ll_whatsappDownload).performClick();
        WhatsappPhotoFragment photos = (WhatsappPhotoFragment) downloads.pagerAdapter.fragments.get(0);
        assertTrue(waitUntil(() -> photos.recyclerView.getChildCount() > 0));
        RecyclerView grid = photos.recyclerView;
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The grid tap passes the saved file's path under "isImage".
        assertEquals(saved.getPath(), open.getStringExtra("isImage"));
        WhatsappShareActivity screen = Robolectric.buildActivity(WhatsappShareActivity.class, open).setup().get();
        screen.deleteIV.performClick();
        // Confirming the dialog deletes the status.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();

        assertFalse(saved.exists());
        // The MediaStore row is gone as well as the file.
        assertTrue(phone.media.rows("images").isEmpty());
        assertTrue(screen.isFinishing());
    }
}
