/*
 * Hosts a two-page ViewPager2: page 0 shows the recent status fragment and page 1 the download
 * tabs fragment, each with a tab view and a header title. Swipes reach the header and tabs through
 * onPageSelected, and tab clicks change the page and call selectTab directly, so both paths leave
 * the same tab highlighted. Back from page 1 returns to page 0, and back from page 0 sends a
 * "MethodStop" broadcast, then finishes through the ad manager.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import app.status.DownloadTabsFragment;
import app.status.WhatsappRecentStatusFragment;
import app.splash.AdManager;

public class WhatsappMainActivity extends BaseActivity {

    public ViewPager2 viewPager;
    public TabPagerAdapter pagerAdapter;
    public LinearLayout whatsappTab, downloadTab;
    public TextView headerName;
    public ImageView backButton;


    @Override
    public final void bind() {
        viewPager = findViewById(R.id.vp_whatsapp);
        whatsappTab = findViewById(R.id.ll_whatsapp);
        downloadTab = findViewById(R.id.ll_whatsappDownload);

        ImageView whatsappIcon = findViewById(R.id.iv_whatsapp);
        ImageView downloadIcon = findViewById(R.id.iv_wpDownload);
        TextView whatsappText = findViewById(R.id.tv_whatsapp);
        TextView downloadText = findViewById(R.id.tv_wpDownload);
        headerName = findViewById(R.id.tv_wpHeaderName);
        backButton = findViewById(R.id.backIV);

    }

    @Override
    public final void initContext() {

    }


    @Override
    public final void init() {

        // Fragments are added in a fixed order, so position 0 and 1 here must match the cases in
        // onPageSelected and the ids handled in onClick.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.fragments.add(new WhatsappRecentStatusFragment());
        pagerAdapter.titles.add("Whatsapp");
        pagerAdapter.fragments.add(new DownloadTabsFragment());
        pagerAdapter.titles.add("Download");
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the item count, 2, so both pages stay alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getItemCount());


        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the header and tab highlight unchanged.
                switch (position){
                    case 0:
                        headerName.setText("Whatsapp");
                        selectTab(whatsappTab);
                        break;
                    case 1:
                        headerName.setText("Download");
                        selectTab(downloadTab);
                        break;
                }
            }
        });

        // Highlights the first tab at start to match page 0, the pager's initial item.
        selectTab(whatsappTab);

    }

    @Override
    public final void initRetrofit() {

    }

    @Override
    public final void listener() {

        whatsappTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public final void onBackPressed() {

        // Looks up the current page's fragment by index in the adapter's list, which relies on the
        // list order matching the pager positions.
        Fragment currentFragment = pagerAdapter.fragments.get(viewPager.getCurrentItem());

        if (currentFragment instanceof WhatsappRecentStatusFragment) {
            // super.onBackPressed is not called; from page 0 the broadcast goes out first and
            // finish runs from the ad callback.
            sendBroadcast(new Intent("MethodStop"));
            AdManager.getInstance(this)
                    .showBackupInterstitialAd(this,
                            () -> finish());
        } else if (currentFragment instanceof DownloadTabsFragment) {
            // From page 1, back only moves to page 0 and the activity stays open.
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.activity_whatsapp);
        AdManager.getInstance(this).loadNativeAd(this, findViewById(R.id.ad_view));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_whatsapp:
                viewPager.setCurrentItem(0, true);
                selectTab(whatsappTab);
                break;
            case R.id.ll_whatsappDownload:
                // onPageSelected also fires for this change and sets the same tab again.
                viewPager.setCurrentItem(1, true);
                selectTab(downloadTab);
                break;
            case R.id.backIV:
                onBackPressed();
                break;
        }

    }

    /**
     * Dims both tabs to 0.5, then raises the given one to 1.0, so exactly one of the two known
     * tabs appears selected.
     */
    public final void selectTab(LinearLayout tab) {

        whatsappTab.setAlpha(0.5f);
        downloadTab.setAlpha(0.5f);
        tab.setAlpha(1.0f);
    }


    /**
     * Serves fragments from a list filled in init; getItemCount follows that list's size, and
     * createFragment returns the stored instance instead of building a new one.
     */
    public final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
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
