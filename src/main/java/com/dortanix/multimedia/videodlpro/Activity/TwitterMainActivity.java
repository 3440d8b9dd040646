/*
 * Two-page host for the Twitter flow: page 0 holds the video download fragment and page 1 the list
 * of saved downloads. init builds the pager adapter from fixed fragment instances, and back
 * handling, the page-change refresh and the tab clicks all depend on that order. Selecting a page
 * updates the header, dims the other tab through selectTab and refreshes that page's data, reading
 * and writing the video fragment's helper, list, adapter and views directly. A broadcast with the
 * action "TwitterSeeAll" is handled only between onResume and onPause and jumps to the downloads
 * page.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.DownloadAdapter;
import app.splash.AdManager;
import app.status.TwitterDownloadFragment;
import app.util.ReceiverHelper;
import app.util.RestoredPages;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.Fragment.TwitterVideoDownloadFragment;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwitterMainActivity extends BaseActivity {

    public TextView headerText;
    public ViewPager2 viewPager;
    public TwitterPagerAdapter pagerAdapter;
    public LinearLayout twitterTab, downloadTab;
    public ImageView iv_howToUse, twitterOpenButton;
    public ImageView backButton;
    /**
     * Jumps to page 1 with a smooth scroll; the page-change callback then retints the tabs and
     * refreshes that page.
     */
    public BroadcastReceiver seeAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewPager.setCurrentItem(1, true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter);

    }

    @Override
    public void onBackPressed() {

        // Looks up the fragment at the current index, so init must have built pagerAdapter before
        // back is handled; the fragment's type, not the index, decides what happens.
        Fragment fragment = pagerAdapter.fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof TwitterDownloadFragment) {
            // On the downloads page, back returns to the first page instead of closing the screen.
            viewPager.setCurrentItem(0);
        } else if (fragment instanceof TwitterVideoDownloadFragment) {

            // On the first page, the screen closes after the ad; a page of any other type makes
            // back do nothing.
            AdManager.getInstance(TwitterMainActivity.this).showBackupInterstitialAd(TwitterMainActivity.this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
        }

    }

    @Override
    public void init() {
        // Called before the pager exists so the first tab looks active at once; the page callback
        // keeps the tint current afterwards.
        selectTab(twitterTab);
        pagerAdapter = new TwitterPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // Insertion order fixes positions: index 0 must stay a TwitterVideoDownloadFragment and
        // index 1 a TwitterDownloadFragment, because onPageSelected casts by position and would
        // throw ClassCastException otherwise.
        pagerAdapter.fragments.add(new TwitterVideoDownloadFragment());
        pagerAdapter.titles.add("Twitter");
        pagerAdapter.fragments.add(new TwitterDownloadFragment());
        pagerAdapter.titles.add("Download");
        // The pages the fragment manager brought back after a recreation are the ones shown.
        RestoredPages.takeFrom(getSupportFragmentManager(), pagerAdapter.fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so the page beside the visible one is kept created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each time page 0 is selected it re-reads every row from the database instead of
                // patching the existing list.
                if (position == 0) {
                    headerText.setText(getResources().getString(R.string.twitter));
                    selectTab(twitterTab);
                    Fragment currentFragment = pagerAdapter.fragments.get(viewPager.getCurrentItem());
                    TwitterVideoDownloadFragment videoFragment = (TwitterVideoDownloadFragment) currentFragment;
                    // reload the saved downloads, newest first
                    SqliteDatabaseHelper sqliteDatabaseHelper = videoFragment.sqliteDatabaseHelper;
                    // The helper is null until the fragment has set its own; in that case the
                    // refresh is skipped and the views keep their current state.
                    if (sqliteDatabaseHelper != null) {
                        // The assignment stores the fresh rows on the fragment, and reverse then
                        // flips that same list in place to newest-first.
                        Collections.reverse(videoFragment.twitterFileList = sqliteDatabaseHelper.getAllTwitterDownloadFile());
                        DownloadAdapter adapter = videoFragment.adapter;
                        List<DownloadTwitterFile> twitterFileList = videoFragment.twitterFileList;
                        // The adapter gets a new ArrayList filled from the fragment's list, so
                        // both hold the same rows in separate list objects; filling after
                        // assigning works because the adapter references this same object.
                        ArrayList<DownloadTwitterFile> list = new ArrayList<>();
                        adapter.fileList = list;
                        list.addAll(twitterFileList);
                        adapter.notifyDataSetChanged();
                        // With, say, 3 rows the list section shows, the empty image hides and the
                        // return skips the empty-state lines; with 0 rows execution falls through
                        // to the lines below.
                        if (videoFragment.twitterFileList.size() > 0) {
                            videoFragment.ll_yourDownload.setVisibility(View.VISIBLE);
                            videoFragment.iv_noDataFound.setVisibility(View.GONE);
                            return;
                        }
                        videoFragment.ll_yourDownload.setVisibility(View.GONE);
                        videoFragment.iv_noDataFound.setVisibility(View.VISIBLE);
                    }

                } else if (position == 1) {
                    headerText.setText(getResources().getString(R.string.download));
                    selectTab(downloadTab);
                    // The downloads page reloads itself through refreshList whenever it becomes
                    // selected.
                    Fragment currentFragment = pagerAdapter.fragments.get(viewPager.getCurrentItem());
                    ((TwitterDownloadFragment) currentFragment).refreshList();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void initContext() {
        SqliteDatabaseHelper sqliteDatabaseHelper = new SqliteDatabaseHelper(TwitterMainActivity.this);
    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void bind() {
        // listener dereferences these views, so bind must run before listener.
        backButton=findViewById(R.id.iv_back);
        twitterOpenButton = findViewById(R.id.iv_twitterOpen);
        twitterOpenButton.setVisibility(View.GONE);
        ImageView twitterTabIcon = findViewById(R.id.iv_twitter);
        ImageView downloadTabIcon = findViewById(R.id.iv_download);
        viewPager = findViewById(R.id.vp_twitter);
        twitterTab = findViewById(R.id.ll_twitter);
        downloadTab = findViewById(R.id.ll_twitterDownload);
        TextView twitterTabText = findViewById(R.id.tv_twitter);
        TextView downloadTabText = findViewById(R.id.tv_download);
        iv_howToUse = findViewById(R.id.iv_howToUse);
        headerText = findViewById(R.id.tv_headerName);
    }

    /**
     * Dims both tabs and then restores the chosen one; this relies on selectedTab being one of the
     * two tabs.
     */
    public void selectTab(LinearLayout selectedTab) {
        twitterTab.setAlpha(0.5f);
        downloadTab.setAlpha(0.5f);
        selectedTab.setAlpha(1.0f);
    }

    @Override
    public void listener() {
        twitterTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        twitterOpenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        iv_howToUse.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_howToUse:
                // Opens the help screen only after the ad finishes, passing "twitter" under the
                // "isFrom" extra.
                AdManager.getInstance(TwitterMainActivity.this).showInterstitialAd(TwitterMainActivity.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(TwitterMainActivity.this, HowToUseHelpActivity.class);
                        intent.putExtra("isFrom","twitter");
                        startActivity(intent);
                    }
                });
                break;

            case R.id.iv_back: {
                // Shares the system back logic, so the arrow on the downloads page goes to page 0
                // instead of closing.
                onBackPressed();
                return;
            }
            case R.id.ll_twitter: {
                // The tab is tinted here at once and tinted again when onPageSelected fires for
                // the new page.
                this.viewPager.setCurrentItem(0, true);
                this.selectTab(this.twitterTab);
                return;
            }
            case R.id.ll_twitterDownload: {
                this.viewPager.setCurrentItem(1, true);
                this.selectTab(this.downloadTab);
                return;
            }
            case R.id.iv_twitterOpen: {
                // Same install check as elsewhere: the flag becomes true only if getPackageInfo
                // returns without throwing NameNotFoundException.
                boolean twitterInstalled = false;
                try {
                    getApplicationContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
                    twitterInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {

                }
                if (twitterInstalled) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // An explicit component names one activity class inside that package, so no
                    // other app can answer this intent.
                    intent.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
                    startActivity(intent);
                    return;
                }
                Toast.makeText(getApplicationContext(), "twitter app not installing", Toast.LENGTH_SHORT).show();
                return;

            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two calls must
        // stay in matching lifecycle callbacks.
        unregisterReceiver(seeAllReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered anew on every resume for the "TwitterSeeAll" action through ReceiverHelper.
        ReceiverHelper.registerNotExported(this, seeAllReceiver, new IntentFilter("TwitterSeeAll"));
    }

    /**
     * Hands out the prebuilt fragment instances from its list instead of creating new ones. The
     * same list also serves the activity as its position-to-fragment lookup.
     */
    public final class TwitterPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TwitterPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the same stored instance for a position each time the pager asks for it.
            return fragments.get(position);
        }
    }


}
