/*
 * Shows the hashtag categories passed as JSON in the "categoryData" extra in a two-column grid, or
 * a no-data image when the list is empty. init decodes the extra with Gson through
 * CategoryListTypeToken and attaches HashtagCategoryAdapter with categoryListener. Back presses go
 * through a backup interstitial before finishing.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HashtagCategoryAdapter;
import app.splash.AdManager;
import app.ui.RecyclerDividerDecoration;

import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import models.HashtagData.CategoryItem;

public class HashtagCategoriesActivity extends BaseActivity {
    /**
     * Replaced by the Gson result in init.
     */
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * JSON array text from the intent, decoded into categories.
     */
    public String categoryData;
    public String categoryName;
    /**
     * Tapping a category shows an interstitial, then opens its hashtags.
     */
    public HashtagCategoryCallback categoryListener = new HashtagCategoryCallback(this) {
        public void onHashtagCategoryItemClicked(CategoryItem hashtagCategoryData) {
        }
    };
    public RecyclerView categoryRecycler;
    public ImageView backButton;
    public ImageView noDataView;
    public TextView categoryNameView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_categories);
        AdManager.getInstance(this).showNativeBannerAd(HashtagCategoriesActivity.this,findViewById(R.id.ad_view));
        AdManager.getInstance(this).showNativeAd(HashtagCategoriesActivity.this, findViewById(R.id.ad_view1));
    }

    public void bind() {
        this.categoryRecycler = findViewById(R.id.rcv_hashtagCategoryData);
        this.noDataView = findViewById(R.id.iv_noData);
        this.categoryNameView = findViewById(R.id.tv_categoryName);
        this.backButton = findViewById(R.id.backIV);
    }

    public void init() {
        getIntent().getIntExtra("categoryId", 0);
        this.categoryName = getIntent().getStringExtra("categoryName");
        this.categoryData = getIntent().getStringExtra("categoryData");
        this.categoryNameView.setText(this.categoryName);
        // Two columns, with divider lines between items.
        this.categoryRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.categoryRecycler.addItemDecoration(new RecyclerDividerDecoration());
        // Gson returns null for a null string, and size() below needs a list, so categoryData must
        // hold a JSON array.
        this.categories = new Gson().fromJson(this.categoryData, new CategoryListTypeToken().getType());
        // At least one category shows the grid with the adapter; otherwise the method falls
        // through to the empty state.
        if (this.categories.size() > 0) {
            this.categoryRecycler.setVisibility(View.VISIBLE);
            this.categoryRecycler.setAdapter(new HashtagCategoryAdapter(this, this.categories, this.categoryListener));
            this.noDataView.setVisibility(View.GONE);
            return;
        }
        // Empty list: the grid is hidden and the no-data image is shown.
        this.categoryRecycler.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.VISIBLE);
    }

    public void initContext() {
    }

    public void initRetrofit() {
    }

    public void listener() {
        // The back arrow is routed to onClick, which calls onBackPressed.
        this.backButton.setOnClickListener(this);
    }

    public void onBackPressed() {

        // finish runs only after the interstitial flow reports finished.
        AdManager.getInstance(this).showBackupInterstitialAd(HashtagCategoriesActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIV) {
            onBackPressed();
        }
    }

    /**
     * The screen as the detail opener reads it.
     */
    public static class CategoryClickListener {
        /**
         * Activity reference kept from construction.
         */
        public final HashtagCategoriesActivity hashtagCategoriesActivity;

        public CategoryClickListener(HashtagCategoriesActivity hashtagCategoriesActivity) {
            this.hashtagCategoriesActivity = hashtagCategoriesActivity;
        }
    }

    /**
     * The adapter's listener: a tap on a category shows an interstitial, then opens its hashtags.
     */
    public static class HashtagCategoryCallback extends CategoryClickListener implements HashtagCategoryAdapter.OnHashtagCategoryClickListener {
        /**
         * Holds the same activity the superclass stores, typed for this subclass.
         */
        public final HashtagCategoriesActivity activity;

        public HashtagCategoryCallback(HashtagCategoriesActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }
}
