/*
 * Builds a two-tab screen: a ViewPager2 whose FragmentStateAdapter serves a
 * DownloadedPhotoFragment and a DownloadedVideoFragment, with a TabLayoutMediator naming each tab
 * from the adapter's title list. bind must run before init and listener, which use the views it
 * finds. Back closes the screen only after the ad manager's callback.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dortanix.multimedia.videodlpro.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.splash.AdManager;
import app.status.DownloadedPhotoFragment;
import app.status.DownloadedVideoFragment;

/**
 * Saved stories: Photo and Video tabs over the images and videos in the Status folders.
 */
public class DownloadedStoryActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ImageView backButton;
    public StoryPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_story);
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void bind() {
        tabLayout = findViewById(R.id.tabStory);
        viewPager = findViewById(R.id.vpStory);
        backButton = findViewById(R.id.ivBackStory);
    }

    @Override
    public void init() {
        // fragments and titles are filled in pairs: the same index is the same tab.
        pagerAdapter = new StoryPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.fragments.add(new DownloadedPhotoFragment());
        pagerAdapter.titles.add("Photo");
        pagerAdapter.fragments.add(new DownloadedVideoFragment());
        pagerAdapter.titles.add("Video");
        // The adapter is set before attach, because TabLayoutMediator.attach requires the pager to
        // have an adapter already and throws otherwise.
        viewPager.setAdapter(pagerAdapter);
        // The mediator asks for each position's title: position 0 gives Photo and position 1 gives
        // Video.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(pagerAdapter.titles.get(position))).attach();
    }

    @Override
    public void listener() {
        backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // finish is passed as the finish listener, so closing waits for the ad.
        AdManager.getInstance(this).showBackupInterstitialAd(this, () -> finish());
    }

    public final class StoryPagerAdapter extends FragmentStateAdapter {
        /**
         * createFragment hands back these stored instances rather than new ones, and getItemCount
         * is this list's size, so an empty list shows no pages.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public StoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }
    }
}
