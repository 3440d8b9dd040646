/*
 * Hosts a three-tab pager that previews one edited item as an Instagram, Facebook and WhatsApp
 * post. init reads the path, the border and three float transforms from the launching Intent and
 * passes them unchanged to PreviewPagerAdapter. The adapter copies them into each page fragment's
 * arguments under the same keys. Tabs and pages stay in step both ways: swiping moves the tab
 * indicator, and tapping a tab moves the pager. init uses the views that bind looks up, so bind
 * must have run first.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dortanix.multimedia.videodlpro.R;
import com.google.android.material.tabs.TabLayout;

import helpers.StringHelper;

import app.status.FacebookPreviewFragment;
import app.status.InstagramPreviewFragment;
import app.status.WhatsappPreviewFragment;

public class PreviewMainActivity extends BaseActivity {
    public ImageView previewBack;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Both strings come from the launching Intent in init and are the only text inputs the preview
     * pages receive.
     */
    public String previewPath, previewBorder;
    /**
     * Boxed copies of the float extras; each is 0 when the Intent lacks that key, since
     * getFloatExtra falls back to its default.
     */
    public Float flipHorizontal, flipVertical, rotate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
    }

    @Override
    public void bind() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        previewBack = findViewById(R.id.ivPreviewBack);

        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.toolbar_layout_color));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.toolbar_layout_color));

    }

    @Override
    public void init() {
        TabLayout.Tab tabOne = tabLayout.newTab();
        tabOne.setText("Instagram");
        // Only the first tab added is selected: getTabCount() is 0 just for this call, so the
        // second and third tabs are added unselected.
        tabLayout.addTab(tabOne, tabLayout.getTabCount() == 0);

        TabLayout.Tab tabTwo = tabLayout.newTab();
        tabTwo.setText("Facebook");
        tabLayout.addTab(tabTwo, tabLayout.getTabCount() == 0);

        TabLayout.Tab tabThree = tabLayout.newTab();
        tabThree.setText("WhatsApp");
        tabLayout.addTab(tabThree, tabLayout.getTabCount() == 0);

        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.toolbar_layout_color));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.toolbar_layout_color));
        Intent mIintent = getIntent();
        previewPath = mIintent.getStringExtra("preview");
        StringHelper.startBuilder("Previewpath: ").append(previewPath);

        previewBorder = mIintent.getStringExtra("previewborder");
        StringHelper.startBuilder("PreviewBorder: ").append(previewBorder);

        flipHorizontal = mIintent.getFloatExtra("flipHorizontal", 0);
        StringHelper.startBuilder("flipHorizontal: ").append(flipHorizontal);

        flipVertical = mIintent.getFloatExtra("flipVertical", 0);
        StringHelper.startBuilder("flipVertical: ").append(flipVertical);

        rotate = mIintent.getFloatExtra("rotate", 0);
        StringHelper.startBuilder("rotate: ").append(rotate);

        // The tab count, three after the adds above, becomes the adapter's page count, so pages 0
        // to 2 line up with the Instagram, Facebook and WhatsApp tabs.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager(), previewPath, previewBorder, flipHorizontal, flipVertical, rotate, tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // With a limit of 3 and only three pages, every preview fragment stays created while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Swiping the pager updates the selected tab; the tab listener below covers the other
        // direction, from tab tap to page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initContext() {

    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void listener() {
        // The back arrow behaves like the back key by calling onBackPressed.
        previewBack.setOnClickListener(v -> onBackPressed());
    }

    //=================== Preview Fragment Pager Adapter ===============//

    public final class PreviewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Number of pages the pager asks for; init passes the tab count, so the pages match the
         * tabs one to one.
         */
        public int tabCount;
        public String path, previewBorder;
        public Float flipHorizontal, flipVertical, rotate;

        /**
         * Stores the preview inputs so getItem can hand the same values to every page it creates.
         */
        public PreviewPagerAdapter(FragmentManager fm, String path, String previewBorder, Float flipHorizontal, Float flipVertical, Float rotate, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
            this.path = path;
            this.previewBorder = previewBorder;
            this.flipHorizontal = flipHorizontal;
            this.flipVertical = flipVertical;
            this.rotate = rotate;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("preview", path);
            bundle.putString("previewborder", previewBorder);
            bundle.putFloat("flipHorizontal", flipHorizontal);
            bundle.putFloat("flipVertical", flipVertical);
            bundle.putFloat("rotate", rotate);
            switch (position) {
                case 0:
                    InstagramPreviewFragment instagramPreviewFragment = new InstagramPreviewFragment();
                    instagramPreviewFragment.setArguments(bundle);
                    return instagramPreviewFragment;
                case 1:
                    FacebookPreviewFragment facebookPreviewFragment = new FacebookPreviewFragment();
                    facebookPreviewFragment.setArguments(bundle);
                    return facebookPreviewFragment;
                case 2:
                    WhatsappPreviewFragment whatsappPreviewFragment = new WhatsappPreviewFragment();
                    whatsappPreviewFragment.setArguments(bundle);
                    return whatsappPreviewFragment;
            }
            // Reached only for a position outside 0 to 2, which a page count of three does not
            // request.
            return null;
        }
    }
}
