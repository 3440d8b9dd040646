/*
 * Reads the caption texts of one category from captions.db and lists them in a RecyclerView, whose
 * adapter reports button taps to a CaptionClickHandler. The category name comes from the launching
 * intent, is shown as the title and is bound as the query's only parameter. init and listener use
 * the views that bind looks up, so bind has to run first. The back icon and the system back both
 * close the screen only after the ad callback.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CaptionAdapter;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import models.CaptionItem;

/**
 * Lists the captions of the category named by the "caption_category" extra, read from captions.db,
 * each with copy, share and WhatsApp buttons.
 */
public class CaptionCategoryDetailsActivity extends BaseActivity {
    public ArrayList<CaptionItem> captions = new ArrayList<>();
    public String categoryName;
    public RecyclerView rcv_caption;
    public TextView tv_categoryName;
    public ImageView backIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_category_details);
        AdManager.getInstance(this).showNativeBannerAd(CaptionCategoryDetailsActivity.this, findViewById(R.id.ad_view));
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void bind() {
        this.rcv_caption = findViewById(R.id.rcv_caption);
        this.tv_categoryName = findViewById(R.id.tv_categoryName);
        this.backIV = findViewById(R.id.backIV);
    }

    @Override
    public void init() {
        this.categoryName = getIntent().getStringExtra("caption_category");
        this.tv_categoryName.setText(this.categoryName);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath("captions.db").getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // The category is passed as a bound argument, not pasted into the SQL, so quotes in a name
        // cannot change the query; the captions come in the table's rowid order.
        Cursor cursor = db.rawQuery("SELECT text FROM caption WHERE category = ? ORDER BY rowid", new String[]{this.categoryName});
        // A category with no captions leaves the list empty under the title.
        while (cursor.moveToNext()) {
            CaptionItem caption = new CaptionItem();
            caption.text = cursor.getString(0);
            this.captions.add(caption);
        }
        // Closed after the texts are copied out, since the adapter only reads the captions list.
        cursor.close();
        db.close();
        this.rcv_caption.setLayoutManager(new LinearLayoutManager(this));
        this.rcv_caption.setAdapter(new CaptionAdapter(this, this.captions, new CaptionClickHandler(this)));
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
        // finish is called from the callback, so the activity stays open until the ad manager
        // reports that the ad finished.
        AdManager.getInstance(this).showBackupInterstitialAd(CaptionCategoryDetailsActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * The screen as the copy listener reads it.
     */
    public static class CategoryItemCallback {
        public final CaptionCategoryDetailsActivity captionCategoryDetailsActivity;

        public CategoryItemCallback(CaptionCategoryDetailsActivity captionCategoryDetailsActivity) {
            this.captionCategoryDetailsActivity = captionCategoryDetailsActivity;
        }
    }

    /**
     * The adapter's listener: its copy, share and WhatsApp buttons start from activity.
     */
    public static final class CaptionClickHandler extends CategoryItemCallback implements CaptionAdapter.OnWhatsappCaptionListener {
        /**
         * The same object the superclass stores, kept here typed as Activity.
         */
        public final Activity activity;

        public CaptionClickHandler(CaptionCategoryDetailsActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }
}
