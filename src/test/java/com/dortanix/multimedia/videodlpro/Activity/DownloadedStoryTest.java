package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.Phone;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.status.DownloadedPhotoFragment;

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
        store.addImage("Pictures/VMate Video Downloader/Status/story_1.png");
        DownloadedStoryActivity stories = Robolectric.buildActivity(DownloadedStoryActivity.class).setup().get();
        TabLayout tabs = stories.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Photo", tabs.getTabAt(0).getText().toString());
        assertEquals("Video", tabs.getTabAt(1).getText().toString());
        DownloadedPhotoFragment photos = (DownloadedPhotoFragment) stories.pagerAdapter.fragments.get(0);
        assertTrue(waitUntil(() -> photos.recyclerView != null && photos.recyclerView.getChildCount() == 1));

        tabs.getTabAt(1).select();
        assertTrue(waitUntil(() -> stories.viewPager.getCurrentItem() == 1));
    }
}
