/*
 * Shows three fragment pages in a ViewPager2, titled Facebook, Download and Story, and keeps a
 * header title and three tab views in step with the visible page. Tab clicks, the back key and a
 * "SeeAll" broadcast all move the pager. Every page change lands in onPageSelected, which renames
 * the header, highlights the tab and reloads the download list of page 0 or page 1. The adapter's
 * fragments list is the shared state: the callback and onBackPressed cast its entries by page
 * index, so the order set in init must hold. Other buttons open the Facebook app or, after an
 * interstitial ad, the help screen.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import app.adapters.DownloadImageAdapter;
import app.splash.AdManager;
import app.status.FacebookAllStoryFragment;
import app.status.FacebookFragment;
import app.status.FbDownloadListFragment;
import app.util.ReceiverHelper;
import app.util.RestoredPages;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lint's WrongConstant check is silenced because the class passes raw ints where named constants
 * are expected, such as 0 and 8 to setVisibility and 0 as a toast duration.
 */
@SuppressLint("WrongConstant")
public class FacebookMainActivity extends BaseActivity {

    /**
     * These are the three tab views; highlightTab shows the selected one at full alpha and the
     * others at half.
     */
    public LinearLayout facebookLayout;
    public LinearLayout fbDownloadLayout;
    public LinearLayout storyLayout;
    public ImageView backButton;
    public ImageView facebookOpenButton, howToUseButton;
    public TextView headerText;
    public ViewPager2 viewPager;

    /**
     * Pages come from a list that the activity fills, not from fragments built on demand: the item
     * count is the list size, and createFragment returns the stored instance at that index.
     */
    public final class FacebookPagerAdapter extends FragmentStateAdapter {
        /**
         * An index in this list is the page number, and titles holds the matching label at the
         * same index.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public FacebookPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            return this.fragments.get(position);
        }
    }

    /**
     * Built in init; onBackPressed and the page callback read its fragments list, so both rely on
     * init having run.
     */
    public FacebookPagerAdapter pagerAdapter;
    private final List<String> imagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
    }

    @Override
    public void bind() {
        // Every view used by init, listener and the click handlers is looked up here; an id absent
        // from the layout would leave its field null.
        this.backButton = findViewById(R.id.iv_back);
        this.facebookOpenButton = findViewById(R.id.iv_facebookOpen);
        this.headerText = findViewById(R.id.tv_headerName);
        this.viewPager = findViewById(R.id.vp_facebook);
        this.facebookLayout = findViewById(R.id.ll_facebbok);
        this.fbDownloadLayout = findViewById(R.id.ll_fbDownload);
        this.storyLayout = findViewById(R.id.ll_story);
        this.howToUseButton = findViewById(R.id.iv_howToUse);
    }

    @Override
    public void init() {
        // Fragments are added in page order: 0 Facebook, 1 Download, 2 Story. The casts in
        // onPageSelected and the instanceof checks in onBackPressed depend on that order.
        this.pagerAdapter = new FacebookPagerAdapter(getSupportFragmentManager(), getLifecycle());
        this.pagerAdapter.fragments.add(new FacebookFragment());
        this.pagerAdapter.titles.add("Facebook");
        this.pagerAdapter.fragments.add(new FbDownloadListFragment());
        this.pagerAdapter.titles.add("Download");
        this.pagerAdapter.fragments.add(new FacebookAllStoryFragment());
        this.pagerAdapter.titles.add("Story");
        // The pages the fragment manager brought back after a recreation are the ones shown.
        RestoredPages.takeFrom(getSupportFragmentManager(), this.pagerAdapter.fragments);
        ViewPager2 viewPager2 = this.viewPager;
        viewPager2.setAdapter(this.pagerAdapter);
        // The limit equals the page count, 3, so all pages stay created while the user moves
        // between them.
        viewPager2.setOffscreenPageLimit(this.pagerAdapter.getItemCount());
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Here getCurrentItem equals position, so the lookups below fetch the
                // fragment of the page just selected.
                if (position != 0) {
                    // Page 1 holds the download list, which is told to reload each time the page
                    // is selected.
                    if (position == 1) {
                        FacebookMainActivity.this.headerText.setText(FacebookMainActivity.this.getResources().getString(R.string.download));
                        highlightTab(fbDownloadLayout);
                        FacebookPagerAdapter downloadAdapter = FacebookMainActivity.this.pagerAdapter;
                        ((FbDownloadListFragment) downloadAdapter.fragments.get(viewPager2.getCurrentItem())).refreshList();
                    } else if (position == 2) {
                        FacebookMainActivity.this.headerText.setText(FacebookMainActivity.this.getResources().getString(R.string.story));
                        highlightTab(storyLayout);
                    }
                } else {
                    // On page 0 the callback also reloads the fragment's list of downloaded files
                    // from its database helper, besides setting the header and tab.
                    FacebookMainActivity.this.headerText.setText(FacebookMainActivity.this.getResources().getString(R.string.facebook));
                    highlightTab(facebookLayout);
                    FacebookPagerAdapter facebookAdapter = FacebookMainActivity.this.pagerAdapter;
                    int currentItem = viewPager2.getCurrentItem();
                    Fragment fragment = facebookAdapter.fragments.get(currentItem);
                    FacebookFragment facebookFragment = (FacebookFragment) fragment;
                    // dbHelper is null until the fragment has set it up; in that case the reload
                    // is skipped.
                    if (facebookFragment.dbHelper != null) {
                        facebookFragment.downloadedFiles = facebookFragment.dbHelper.getAllDownloadFacebookFile();
                        // The database order is reversed in place, so the last row returned comes
                        // first in the list.
                        Collections.reverse(facebookFragment.downloadedFiles);
                        DownloadImageAdapter downloadImageAdapter = facebookFragment.downloadAdapter;
                        List<DownloadFacebookFile> files = facebookFragment.downloadedFiles;
                        // The adapter gets a new list holding the same items, so it does not share
                        // the fragment's downloadedFiles list object.
                        ArrayList<DownloadFacebookFile> adapterFiles = new ArrayList<>();
                        downloadImageAdapter.files = adapterFiles;
                        adapterFiles.addAll(files);
                        downloadImageAdapter.notifyDataSetChanged();
                        // With at least one file, the download section is shown (0 is VISIBLE) and
                        // the empty image is hidden (8 is GONE). An empty list gets the opposite.
                        if (facebookFragment.downloadedFiles.size() > 0) {
                            facebookFragment.yourDownloadLayout.setVisibility(0);
                            facebookFragment.noDataImage.setVisibility(8);
                            return;
                        }
                        facebookFragment.yourDownloadLayout.setVisibility(8);
                        facebookFragment.noDataImage.setVisibility(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Marks the Facebook tab as selected at start, matching page 0.
        highlightTab(this.facebookLayout);
    }

    /**
     * Dims all three tabs to 0.5 and then raises the chosen one to 1.0. Setting the chosen tab
     * last is what keeps it bright, so the argument must be one of the three tab views.
     */
    public void highlightTab(LinearLayout selectedTab) {
        this.fbDownloadLayout.setAlpha(0.5f);
        this.storyLayout.setAlpha(0.5f);
        this.facebookLayout.setAlpha(0.5f);
        selectedTab.setAlpha(1.0f);
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void initContext() {
        new SqliteDatabaseHelper(this);
    }

    @Override
    public void listener() {
        // All six views share this activity's onClick, which tells them apart by id.
        this.facebookLayout.setOnClickListener(this);
        this.fbDownloadLayout.setOnClickListener(this);
        this.storyLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.howToUseButton.setOnClickListener(this);
        this.facebookOpenButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        boolean installed;
        int id = view.getId();
        // The back icon acts like the back key, the help icon goes through an ad, and every other
        // id goes to the switch.
        if (id != R.id.iv_back) {
            if (id != R.id.iv_howToUse) {
                switch (id) {
                    case R.id.iv_facebookOpen:
                        try {
                            // getApplicationInfo throws NameNotFoundException when no package of
                            // that name is installed; that exception is how installed is decided.
                            getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                        Context applicationContext = getApplicationContext();
                        if (installed) {
                            Toast.makeText(applicationContext, "facebook app already installed", 0).show();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            String url = "https://www.facebook.com/";
                            // The link form depends on the installed version of com.facebook.orca
                            try {
                                url = getPackageManager().getPackageInfo("com.facebook.orca", 0).versionCode >= 3002850
                                        ? "fb://facewebmodal/f?href=https://www.facebook.com/" : "fb://page/YourPageName";
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                            // If com.facebook.orca is not installed, its exception is swallowed
                            // and url keeps the https address set above.
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return;
                        }
                        Toast.makeText(applicationContext, "facebook app not installing", 0).show();
                        return;
                    case R.id.ll_facebbok:
                        // A tab click scrolls smoothly to its page and highlights the tab at once;
                        // onPageSelected then highlights it again and refreshes the page.
                        this.viewPager.setCurrentItem(0, true);
                        highlightTab(this.facebookLayout);
                        return;
                    case R.id.ll_fbDownload:
                        this.viewPager.setCurrentItem(1, true);
                        highlightTab(this.fbDownloadLayout);
                        return;
                    case R.id.ll_story:
                        this.viewPager.setCurrentItem(2, true);
                        highlightTab(this.storyLayout);
                        return;
                    default:
                        return;
                }
            } else {
                // The help screen opens only from the ad's finish callback, with "isFrom" set to
                // "facebook".
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                    @Override
                    public final void onFinished() {
                        Intent intent = new Intent(FacebookMainActivity.this, HowToUseHelpActivity.class);
                        intent.putExtra("isFrom", "facebook");
                        FacebookMainActivity.this.startActivity(intent);
                    }
                });
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        FacebookPagerAdapter facebookPagerAdapter = this.pagerAdapter;
        Fragment fragment = facebookPagerAdapter.fragments.get(this.viewPager.getCurrentItem());
        if (fragment instanceof FacebookFragment) {
            // On page 0 the activity closes, but only after the backup interstitial reports that
            // it has finished.
            AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
                @Override
                public final void onFinished() {
                    FacebookMainActivity.this.finish();
                }
            });
        } else if ((fragment instanceof FbDownloadListFragment) || (fragment instanceof FacebookAllStoryFragment)) {
            // On pages 1 and 2, back returns to page 0 instead of closing the activity.
            this.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is
        // registered only between onResume and onPause.
        unregisterReceiver(this.seeAllReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ReceiverHelper.registerNotExported(this, this.seeAllReceiver, new IntentFilter("SeeAll"));
    }

    /**
     * Any "SeeAll" broadcast switches to the Download page, index 1, with a smooth scroll.
     */
    public BroadcastReceiver seeAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FacebookMainActivity.this.viewPager.setCurrentItem(1, true);
        }
    };
}
