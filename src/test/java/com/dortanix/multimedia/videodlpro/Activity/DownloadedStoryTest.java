/*
 * Checks the downloaded stories screen. Phone.install() prepares the media store, media are placed
 * as MediaStore rows, and the activity's Photo and Video tabs are checked to list them. The photo
 * test waits for its grid to fill. The video test holds AsyncTask bodies and runs them with
 * WhatsappShareActivityTest.runLoads after the tab change.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.Phone;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.status.DownloadedPhotoFragment;
import app.status.DownloadedVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class DownloadedStoryTest {
    /** Glide outlives the test's looper; a load left in flight would hold the next test's same load. */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void downloadedStoriesShowsPhotoAndVideoTabs() throws Exception {
        Phone.Media store = Phone.install();
        // The image sits in the Status folder under Pictures that the photo tab must list, so its
        // grid should end with exactly one row.
        store.addImage("Pictures/VMate Video Downloader/Status/story_1.png");
        DownloadedStoryActivity stories = Robolectric.buildActivity(DownloadedStoryActivity.class).setup().get();
        TabLayout tabs = stories.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Photo", tabs.getTabAt(0).getText().toString());
        assertEquals("Video", tabs.getTabAt(1).getText().toString());
        DownloadedPhotoFragment photos = (DownloadedPhotoFragment) stories.pagerAdapter.fragments.get(0);
        // recyclerView is null until the fragment's view exists, hence the null check inside the
        // wait.
        assertTrue(waitUntil(() -> photos.recyclerView != null && photos.recyclerView.getChildCount() == 1));

        tabs.getTabAt(1).select();
        assertTrue(waitUntil(() -> stories.viewPager.getCurrentItem() == 1));
    }

    @Test
    public void videoTabListsEachVideoOnce() throws Exception {
        Phone.install();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "story_2.mp4");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/VMate Video Downloader/Status");
        // The video row is inserted straight through the content resolver with its display name,
        // MIME type and a relative path in the Movies Status folder.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        List<Runnable> held = new ArrayList<>();
        // Every load queued by creating the activity and by selecting the video tab waits in held.
        // Running them all afterwards and still finding one entry shows that repeated loads do not
        // list the row twice.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        DownloadedStoryActivity stories = Robolectric.buildActivity(DownloadedStoryActivity.class).setup().get();
        stories.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        WhatsappShareActivityTest.runLoads(held);
        DownloadedVideoFragment videos = (DownloadedVideoFragment) stories.pagerAdapter.fragments.get(1);
        // Both the fragment's list and its adapter count are checked, so a duplicate in either one
        // fails.
        assertEquals(1, videos.videos.size());
        assertEquals(1, videos.adapter.getItemCount());
    }
}
