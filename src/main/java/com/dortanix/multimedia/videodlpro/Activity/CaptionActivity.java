/*
 * Reads every category row of the local captions.db into CaptionCategoryModel objects and shows
 * them in a vertical RecyclerView, whose adapter reports taps to a CaptionItemCallback bound to
 * this screen. init and listener use the views that bind looks up, so bind has to run before them.
 * The back icon and the system back both go through onBackPressed.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CaptionCategoryAdapter;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import models.CaptionCategoryModel;

/**
 * Lists the caption categories of captions.db, which SplashActivity copies from the assets.
 * Tapping one shows an interstitial, then opens its captions.
 */
public class CaptionActivity extends BaseActivity {
    /**
     * Filled by init in query order and handed to the adapter as this same list object.
     */
    public ArrayList<CaptionCategoryModel> categories = new ArrayList<>();
    public RecyclerView rcv_captionCategory;
    public ImageView backIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption);
        AdManager.getInstance(this).showNativeBannerAd(CaptionActivity.this, findViewById(R.id.ad_view));
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void bind() {
        this.rcv_captionCategory = findViewById(R.id.rcv_captionCategory);
        this.backIV = findViewById(R.id.backIV);
    }

    @Override
    public void init() {
        // Opened read-only with NO_LOCALIZED_COLLATORS, so the file is not written to and needs no
        // Android locale metadata table.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath("captions.db").getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // The rows are read by column position below, so columns 0, 1 and 2 must stay number, name
        // and title in this order; rows come sorted by number.
        Cursor cursor = db.rawQuery("SELECT number, name, title FROM category ORDER BY number", null);
        // An empty category table adds nothing, which leaves the list blank.
        while (cursor.moveToNext()) {
            CaptionCategoryModel category = new CaptionCategoryModel();
            category.number = cursor.getInt(0);
            category.name = cursor.getString(1);
            category.title = cursor.getString(2);
            this.categories.add(category);
        }
        // Both are closed once the rows are copied into models, since the adapter only reads the
        // list.
        cursor.close();
        db.close();
        this.rcv_captionCategory.setLayoutManager(new LinearLayoutManager(this));
        this.rcv_captionCategory.setAdapter(new CaptionCategoryAdapter(this, this.categories, new CaptionItemCallback(this)));
    }

    @Override
    public void listener() {
        this.backIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backIV) {
            onBackPressed();
        }
    }

    /**
     * Closing waits until the backup interstitial finishes.
     */
    @Override
    public void onBackPressed() {
        // finish runs inside the callback, so the screen stays open until the ad manager reports
        // that the ad is done.
        AdManager.getInstance(this).showBackupInterstitialAd(CaptionActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * The adapter's listener: a tap on a category shows an interstitial from activity, then
     * captionActivity opens the category's captions.
     */
    public static final class CaptionItemCallback implements CaptionCategoryAdapter.OnCaptionActionListener {
        public final Activity activity;
        public final CaptionActivity captionActivity;

        public CaptionItemCallback(CaptionActivity captionActivity) {
            this.activity = captionActivity;
            this.captionActivity = captionActivity;
        }
    }
}
