/*
 * Pages through the Twitter downloads stored in SQLite and shares the item on screen. initContext
 * creates the database helper. init then loads and reverses the Twitter list, shows the "current/
 * total" counter and opens the pager at the "selectPosition" extra, an index into the reversed
 * list. A tap in the share grid reaches onItemClick, which picks an app package, and shareFile
 * sends the current page's file as a FileProvider content URI. Leaving, by the back arrow or the
 * back key, finishes only after the ad callback.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import helpers.StringHelper;
import helpers.ShareTargetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.adapters.ShareTwitterPagerAdapter;
import app.adapters.ShareAdapter;

import models.ShareTarget;

import app.ui.MediaSaver;
import app.ui.RecyclerDividerDecoration;

import app.splash.AdManager;

@SuppressLint("WrongConstant")
public class ShareDownloadTwitterActivity extends BaseActivity implements ShareAdapter.ShareOptionListener {
    public SqliteDatabaseHelper dbHelper;
    /**
     * Count of loaded Twitter records, shown as the counter's total.
     */
    public int itemCount;
    public ArrayList<ShareTarget> shareItems;
    public ImageView backButton;
    public RecyclerView shareList;

    public ViewPager viewPager;
    /**
     * Raw list of DownloadTwitterFile records in reverse of the helper's order. shareFile casts
     * the current page's element to that type, so the list must hold nothing else.
     */
    public ArrayList downloadFiles = new ArrayList();
    /**
     * 0-based index of the page opened first; the counter label shows it plus 1.
     */
    public int selectPosition;
    public TextView selectImageLabel;
    public TextView totalLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_share_download);
        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.ad_view));
    }

    @Override
    public void bind() {
        this.viewPager = findViewById(R.id.vp_image);
        selectImageLabel = findViewById(R.id.tv_selectImage);
        totalLabel = findViewById(R.id.tv_total);
        backButton = findViewById(R.id.iv_back);
        shareList = findViewById(R.id.rcvShare);
    }

    @Override
    public void init() {
        getIntent().getBooleanExtra("isStoryFrom", false);
        selectPosition = this.getIntent().getIntExtra("selectPosition", 0);
        // Needs dbHelper from initContext; if init ran first, this dereferences null.
        this.downloadFiles = (ArrayList) this.dbHelper.getAllTwitterDownloadFile();
        Collections.reverse(this.downloadFiles);
        this.itemCount = this.downloadFiles.size();
        // Example: selectPosition 0 with 4 stored items shows "1/" beside "4".
        selectImageLabel.setText(String.valueOf(selectPosition + 1) + "/");
        totalLabel.setText(String.valueOf(this.itemCount));
        Log.e("ShareDownloadDataActivi", "listSize===>: " + this.downloadFiles.size());
        // The adapter receives a listener object wrapping this activity.
        ShareTwitterPagerAdapter adapter = new ShareTwitterPagerAdapter(this, this.downloadFiles, new ShareDownloadTwitterItemListener(this));
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(selectPosition);
        // The single page-change listener keeps the counter on the page being shown.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swiping. position + 1 turns the 0-based page index
                // into the 1-based label.
                selectImageLabel.setText(String.valueOf(position + 1) + "/");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        this.shareItems = new ArrayList();

        // Positions in this list are the ones onItemClick maps: 0 Whatsapp through 3 Skype, and 4
        // More.
        ShareTargetHelper.addTarget("Whatsapp", R.drawable.ic_whatsapp, this.shareItems);
        ShareTargetHelper.addTarget("Facebook", R.drawable.ic_facebook2, this.shareItems);
        ShareTargetHelper.addTarget("Insta", R.drawable.ic_instagram2, this.shareItems);
        ShareTargetHelper.addTarget("Skype", R.drawable.ic_skype, this.shareItems);
        ShareTargetHelper.addTarget("More", R.drawable.ic_more, this.shareItems);
        this.shareList.setLayoutManager(new GridLayoutManager(this, 5));
        this.shareList.addItemDecoration(new RecyclerDividerDecoration());
        this.shareList.setAdapter(new ShareAdapter(this, this.shareItems, this));

    }

    @Override
    public void initContext() {
        this.dbHelper = new SqliteDatabaseHelper(this);
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {
        // Routes back-arrow taps to this activity's onClick.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        String packageName;
        if (position == 0) {
            packageName = "com.whatsapp";
        } else if (position == 1) {
            packageName = "com.facebook.katana";
        } else if (position == 2) {
            packageName = "com.instagram.android";
        } else if (position == 3) {
            packageName = "com.skype.raider";
        } else if (position != 4) {
            return;
        } else {
            packageName = null;
        }
        shareFile(packageName);
    }

    public void shareFile(String packageName) {
        // Reads the path of the record on the current page and turns it into a content URI through
        // the app's FileProvider.
        String filePath = ((DownloadTwitterFile) this.downloadFiles.get(viewPager.getCurrentItem())).filePath;
        Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", new File(filePath));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", getApplicationContext().getResources().getString(R.string.app_name));
        // MediaSaver.isVideo decides the type here, whereas ShareDownloadActivity guesses it from
        // the file name.
        intent.setType(MediaSaver.isVideo(filePath) ? "video/*" : "image/*");
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // The share text ends with the package name after a space.
        intent.putExtra("android.intent.extra.TEXT", StringHelper.startBuilder("Try this awesome ").append(getApplicationContext().getResources().getString(R.string.social_download_application)).append(" ").append(getPackageName()).toString());
        // Lets the receiving app open the content URI put in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        startActivity(Intent.createChooser(intent, "Share Video"));
    }


    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                ShareDownloadTwitterActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.iv_back) {
            return;
        }
        onBackPressed();
    }
}
