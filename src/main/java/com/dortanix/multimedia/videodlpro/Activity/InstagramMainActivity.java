/*
 * Hosts three pages in a ViewPager2, the Instagram, Download and Story fragments in that order,
 * and keeps a tab row and a header in step with the page on screen. init builds the pages into
 * MainPagerAdapter's list. The page callback, the tab clicks and the back handler all look pages
 * up by index in that list, so the order of the adds must match indices 0 to 2. Selecting page 0
 * or 1 reloads that fragment's download list. While the activity is resumed, a "SeeAll" broadcast
 * moves the pager to the Download page.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.splash.AdManager;
import app.status.InstaDownloadFragment;
import app.status.InstaStoryFragment;
import app.status.InstagramFragment;
import app.util.ReceiverHelper;
import app.util.RestoredPages;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.Collections;

public class InstagramMainActivity extends BaseActivity {
    ImageView backButton, howToUseButton, instaOpenButton;
    ViewPager2 viewPager;
    LinearLayout instagramTab, downloadTab, storyTab;
    TextView headerName;
    MainPagerAdapter pagerAdapter;
    /**
     * Registered in onResume and unregistered in onPause, so it acts only while the activity is in
     * front; each "SeeAll" broadcast smooth-scrolls to index 1, the Download page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewPager.setCurrentItem(1, true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);
    }

    @Override
    public void bind() {
        instagramTab = findViewById(R.id.ll_instagram);
        downloadTab = findViewById(R.id.ll_download);
        storyTab = findViewById(R.id.ll_story);
        headerName = findViewById(R.id.tv_headerName);
        backButton = findViewById(R.id.iv_back);
        instaOpenButton = findViewById(R.id.iv_instaOpen);
        howToUseButton = findViewById(R.id.iv_howToUse);
        viewPager = findViewById(R.id.vp_instagram);
    }

    @Override
    public void init() {

        // The fragments are created once here and handed to the adapter as ready instances; the
        // order of the adds fixes each page's index.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.fragmentList.add(new InstagramFragment());
        pagerAdapter.titleList.add("Instagram");
        pagerAdapter.fragmentList.add(new InstaDownloadFragment());
        pagerAdapter.titleList.add("Download");
        pagerAdapter.fragmentList.add(new InstaStoryFragment());
        pagerAdapter.titleList.add("Story");
        // The pages the fragment manager brought back after a recreation are the ones shown.
        RestoredPages.takeFrom(getSupportFragmentManager(), pagerAdapter.fragmentList);
        // A limit of 3 keeps all three pages built while any one of them is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        headerName.setText("Instagram");
                        highlightTab(instagramTab);
                        // Index 0 is the InstagramFragment added first in init, so the cast holds
                        // only while that order stays.
                        InstagramFragment fragment = (InstagramFragment) pagerAdapter.fragmentList.get(viewPager.getCurrentItem());
                        SqliteDatabaseHelper databaseHelper = fragment.databaseHelper;

                        // A null helper skips the whole refresh, leaving the list as it was.
                        if (databaseHelper != null) {
                            fragment.downloadedFiles = databaseHelper.getAllDownloadFile();
                            // Records are shown in the reverse of the order the helper returns
                            // them.
                            Collections.reverse(fragment.downloadedFiles);

                            // The adapter gets a fresh list copied from downloadedFiles, so later
                            // changes to either list do not show in the other.
                            ArrayList<DownloadFile> fileList = new ArrayList<>();
                            fragment.yourDownloadsAdapter.files = fileList;
                            fileList.addAll(fragment.downloadedFiles);
                            fragment.yourDownloadsAdapter.notifyDataSetChanged();

                            // An empty result hides the list and the download view and shows the
                            // no-data image; any records show the list instead.
                            if (fragment.downloadedFiles.size() > 0) {
                                fragment.yourDownloadsLayout.setVisibility(View.VISIBLE);
                                fragment.noDataImage.setVisibility(View.GONE);
                            } else {
                                fragment.yourDownloadsLayout.setVisibility(View.GONE);
                                fragment.noDataImage.setVisibility(View.VISIBLE);
                                fragment.downloadView.setVisibility(View.GONE);
                            }
                        }

                        break;
                    case 1:
                        headerName.setText("Download");
                        highlightTab(downloadTab);
                        // Index 1 is InstaDownloadFragment; its list is reloaded each time this
                        // page is selected.
                        InstaDownloadFragment downloadFragment = (InstaDownloadFragment) pagerAdapter.fragmentList.get(viewPager.getCurrentItem());
                        downloadFragment.loadDownloadFiles();
                        break;
                    case 2:
                        headerName.setText("Story");
                        highlightTab(storyTab);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Page 0 is the first shown, so its tab is lit from the start.
        highlightTab(instagramTab);
    }

    @Override
    public void initContext() {

        new SqliteDatabaseHelper(this);

    }

    @Override
    public void initRetrofit() {

    }

    /**
     * Dims every tab to half opacity, then restores the chosen one, so exactly one tab is at full
     * opacity.
     */
    private void highlightTab(LinearLayout selectedTab) {
        downloadTab.setAlpha(0.5f);
        storyTab.setAlpha(0.5f);
        instagramTab.setAlpha(0.5f);
        selectedTab.setAlpha(1f); // Set the selected tab to full opacity
    }

    @Override
    public void listener() {
        instagramTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        storyTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        howToUseButton.setOnClickListener(this);
        instaOpenButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tab ids map to the page indices 0, 1 and 2 set up in init; header and tab are set here
        // as well as in the page callback.
        switch (view.getId()) {
            case R.id.ll_instagram:
                viewPager.setCurrentItem(0);
                headerName.setText("Instagram");
                highlightTab(instagramTab);
                break;
            case R.id.ll_download:
                viewPager.setCurrentItem(1);
                headerName.setText("Download");
                highlightTab(downloadTab);
                break;
            case R.id.ll_story:
                viewPager.setCurrentItem(2);
                headerName.setText("Story");
                highlightTab(storyTab);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_howToUse:
                // The help screen is started from the ad callback, so it opens only after the
                // interstitial is done.
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(InstagramMainActivity.this,HowToUseHelpActivity.class);
                        intent.putExtra("isFrom","instagram");
                        startActivity(intent);
                        forwardAnim(InstagramMainActivity.this);
                    }
                });
                break;

            case R.id.iv_instaOpen:
                try {
                    // getLaunchIntentForPackage returns null when the app is not installed;
                    // startActivity then throws and the catch shows the toast.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    startActivity(launchIntent);
                } catch (Exception e) {
                    Toast.makeText(InstagramMainActivity.this, "Sorry, Instagram Apps Not Found", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the Instagram page closes the activity after the ad; on the Download or Story
        // page it returns to page 0 instead, and super.onBackPressed is never called.
        if (this.pagerAdapter.fragmentList.get(viewPager.getCurrentItem()) instanceof InstagramFragment) {
            AdManager.getInstance(InstagramMainActivity.this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    // Code to be executed after the ad is dismissed
                    finish();
                }
            });
        } else if ((this.pagerAdapter.fragmentList.get(viewPager.getCurrentItem()) instanceof InstaDownloadFragment) || (this.pagerAdapter.fragmentList.get(viewPager.getCurrentItem()) instanceof InstaStoryFragment)) {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws, so the two calls must stay matched.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered in onPause.
        // "SeeAll" is sent only by this app.
        ReceiverHelper.registerNotExported(this, receiver, new IntentFilter("SeeAll"));
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones; the item count is
     * the list size, so the pager shows exactly the fragments added in init.
     */
    final class MainPagerAdapter extends FragmentStateAdapter {
        private final ArrayList<Fragment> fragmentList = new ArrayList<>();
        private final ArrayList<String> titleList = new ArrayList<>();

        public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the same instance each time; the list, not this method, decides which
            // fragment sits at each index.
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

}
