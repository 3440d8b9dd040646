/*
 * Shows the saved Facebook downloads in a swipeable pager and lets the user send the visible file
 * to another app. init reads every download row from the database helper created in initContext,
 * reverses the rows to newest-first and hands that list to the pager, so initContext and bind must
 * have run before init. A five-column grid of share targets calls back into onItemClick, which
 * maps the tapped position to a package name for shareToApp. shareToApp then shares the file under
 * the pager's current page. The back arrow and the system back button both wait on an interstitial
 * ad before the screen closes.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ShareAdapter;
import app.adapters.ShareFacebookPagerAdapter;
import app.splash.AdManager;
import app.ui.MediaSaver;
import app.ui.RecyclerDividerDecoration;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import models.ShareTarget;

public class ShareFacebookDownloadActivity extends BaseActivity implements ShareAdapter.ShareOptionListener {
    public ViewPager viewPager;
    public TextView tv_selectImage, tv_total;
    public ImageView iv_back;
    public ArrayList<ShareTarget> shareItems;
    /**
     * Raw list of DownloadFacebookFile rows in newest-first order; a list index equals a pager
     * page index, which shareToApp relies on when it casts the element at the current page.
     */
    public ArrayList downloadFacebookFileArrayList = new ArrayList();
    public SqliteDatabaseHelper sqliteDatabaseHelper;
    public RecyclerView rcvShare;
    public int totalSize;
    /**
     * Index into the reversed list, taken from the launching intent.
     */
    public int selectPosition;

    @Override
    public void init() {
            // Defaults to 0, the newest file, when the caller sends no extra; the caller must
            // count positions in the same newest-first order this list is put in below, or a
            // different file opens.
            selectPosition = getIntent().getIntExtra("selectPosition", 0);
            downloadFacebookFileArrayList = (ArrayList) sqliteDatabaseHelper.getAllDownloadFacebookFile();
            // newest downloads first
            Collections.reverse(downloadFacebookFileArrayList);

            totalSize = downloadFacebookFileArrayList.size();
            // The counter is one-based: selectPosition 0 with 12 rows shows "1/" followed by "12".
            tv_selectImage.setText(String.valueOf(selectPosition + 1) + "/");
            tv_total.setText(String.valueOf(totalSize));

            ShareFacebookPagerAdapter pagerAdapter = new ShareFacebookPagerAdapter(ShareFacebookDownloadActivity.this, downloadFacebookFileArrayList, new NoOpItemListener());
            viewPager.setAdapter(pagerAdapter);
            // The jump happens before the page-change listener is attached, so no callback fires
            // for it, which is why the label is set by hand above.
            viewPager.setCurrentItem(selectPosition);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the one-based counter in step with each swipe.
                    tv_selectImage.setText(String.valueOf(position + 1) + "/");
                }
            });
            // The order of these entries must match onItemClick, where indices 0 to 4 map to these
            // five targets in this order; reordering or inserting here needs the same change
            // there.
            shareItems = new ArrayList<>();
            shareItems.add(new ShareTarget("Whatsapp", R.drawable.ic_whatsapp));
            shareItems.add(new ShareTarget("Facebook", R.drawable.ic_facebook2));
            shareItems.add(new ShareTarget("Insta", R.drawable.ic_instagram2));
            shareItems.add(new ShareTarget("Skype", R.drawable.ic_skype));
            shareItems.add(new ShareTarget("More", R.drawable.ic_more));
            // Five columns for five targets puts them all in one row.
            rcvShare.setLayoutManager(new GridLayoutManager(this, 5));
            rcvShare.addItemDecoration(new RecyclerDividerDecoration());
            rcvShare.setAdapter(new ShareAdapter(ShareFacebookDownloadActivity.this, shareItems, ShareFacebookDownloadActivity.this));
    }

    @Override
    public void initContext() {
        sqliteDatabaseHelper =new  SqliteDatabaseHelper(this);
    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void bind() {
        viewPager = findViewById(R.id.vp_image);
        tv_selectImage = findViewById(R.id.tv_selectImage);
        tv_total = findViewById(R.id.tv_total);
        iv_back = findViewById(R.id.iv_back);
        rcvShare = findViewById(R.id.rcvShare);
    }

    @Override
    public void listener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad manager's onFinished callback, so closing waits on the ad
        // flow and super.onBackPressed is never called.
        AdManager.getInstance(ShareFacebookDownloadActivity.this).showBackupInterstitialAd(ShareFacebookDownloadActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Routes the arrow through onBackPressed so it takes the same ad-then-finish path
                // as the system back button.
                onBackPressed();
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_downloaddata);
        // The ad container is looked up only after setContentView, because the view exists only
        // once the layout is inflated.
        AdManager.getInstance(ShareFacebookDownloadActivity.this).showNativeBannerAd(ShareFacebookDownloadActivity.this, findViewById(R.id.ad_view));
    }


    @Override
    public void onItemClick(int position) {
        // Null means no package restriction on the share intent.
        String packageName = null;

        if (position == 0) { // WhatsApp
            packageName = "com.whatsapp";
        } else if (position == 1) { // Facebook
            packageName = "com.facebook.katana";
        } else if (position == 2) {
            packageName = "com.instagram.android"; //  instagram
        } else if (position == 3) {
            packageName = "com.skype.raider"; // skype
        } else if (position == 4) { // More: no target package, the chooser lists all apps
        } else {
            // Any position outside 0 to 4 returns without sharing.
            return;
        }
        shareToApp(packageName);
    }

    public void shareToApp(String packageName) {
        // Reads the page now on screen, not selectPosition, so a swipe after opening changes which
        // file is sent.
        String path = ((DownloadFacebookFile) downloadFacebookFileArrayList.get(viewPager.getCurrentItem())).filePath;
        boolean isVideo = MediaSaver.isVideo(path);
        // getUriForFile turns the path into a content URI. The authority must match a provider
        // declared for this app, and the file must lie within that provider's configured paths;
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri sendPath = FileProvider.getUriForFile(getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", new File(path));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
        // MediaSaver.isVideo chooses the MIME type, so receiving apps filter on video or image
        // accordingly.
        shareIntent.setType(isVideo ? "video/*" : "image/*");
        if (packageName != null) {
            shareIntent.setPackage(packageName);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome " + getApplicationContext().getResources().getString(R.string.social_download_application) + " " + getPackageName());
        // Lets the receiving app read the content URI placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, sendPath);
        // When a package was set above, the chooser offers only that app's matching activities.
        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    /**
     * Pager item listener holding a reference to the enclosing activity, with no methods of its
     * own.
     */
    public final class NoOpItemListener implements ShareFacebookPagerAdapter.OnShareFacebookListener {
        public final ShareFacebookDownloadActivity shareFacebookDownloadActivity = ShareFacebookDownloadActivity.this;
    }


}
