/*
 * Shows a fixed list of 23 quote categories, each with an image and a name, in a vertical
 * RecyclerView. onCreate builds the list and hands that same list object to CategoryAdapter. The
 * adapter binds each row and attaches an OpenCategoryListener that carries the row index. Rows
 * reveal an ad slot at an interval read from SplashActivity.adVisibility, and a native ad is
 * requested as each row view is created. Leaving the screen, by the back arrow or by system back,
 * goes through a backup interstitial before the activity finishes.
 */
package com.dortanix.multimedia.videodlpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.QuoteCategory;
import util.CategoryListHelper;

public class QuotesListActivtiy extends AppCompatActivity {
    /**
     * Filled once in onCreate; the adapter keeps a reference to this same list.
     */
    public ArrayList<QuoteCategory> categories;
    public RecyclerView recyclerView;

    /**
     * An inner class, so each adapter belongs to a QuotesListActivtiy instance. Its activity field
     * is used to inflate rows, request ads and launch the next screen.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public ArrayList<QuoteCategory> categories;

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout adContainer;
            public ImageView image;
            public TextView title;

            public CategoryViewHolder(View view) {
                super(view);
                // Views are looked up once per holder and reused each time the holder is bound to
                // another row.
                this.title = view.findViewById(R.id.text_view);
                this.image = view.findViewById(R.id.iv_categoryImages);
                this.adContainer = view.findViewById(R.id.iv_ad);
            }
        }

        public CategoryAdapter(Activity activity, ArrayList<QuoteCategory> arrayList) {
            this.activity = activity;
            this.categories = arrayList;
        }

        @Override
        public final int getItemCount() {
            return this.categories.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            QuoteCategory category = this.categories.get(position);
            String name = category.name;
            categoryViewHolder.title.setText(name);
            Glide.with(categoryViewHolder.itemView.getContext()).load(this.categories.get(position).imageRes).into(categoryViewHolder.image);
            // A new listener is set on every bind, so a recycled row opens the category it now
            // shows, not the one it showed before.
            categoryViewHolder.itemView.setOnClickListener(new OpenCategoryListener(this, position));

            // Every n-th row shows an ad, where n comes from the splash configuration ("0" disables it).
            String adVisibility = SplashActivity.adVisibility;
            if (!adVisibility.equals("0")) {
                // Integer.parseInt throws NumberFormatException if the value is not a plain
                // integer.
                int adInterval = Integer.parseInt(adVisibility);
                // With an interval of 3, rows 2, 5 and 8 match because position+1 is 3, 6 and 9.
                // Row 0 never shows an ad because of the position >= 1 test.
                if ((position == -1 && adInterval > 0) || ((position >= 1 && (position + 1) % adInterval == 0))) {
                    categoryViewHolder.adContainer.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Every bind sets the visibility explicitly. A recycled
            // holder would otherwise keep an ad from its previous row.
            categoryViewHolder.adContainer.setVisibility(View.GONE);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_row, parent, false);
            // This runs only when RecyclerView creates a new row view, not each time an existing
            // one is rebound.
            AdManager.getInstance(this.activity).showNativeAd(this.activity, itemView.findViewById(R.id.ad_view));
            return new CategoryViewHolder(itemView);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_quoteslist);
        // The back arrow goes through onBackPressed, so it shows the same ad as system back.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                QuotesListActivtiy.this.onBackPressed();
            }
        });
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The order of these calls fixes the row order, and with it the index sent as count when a
        // row is tapped.
        this.categories = new ArrayList<>();
        CategoryListHelper.addCategory(R.drawable.category97, "Art", this.categories);
        CategoryListHelper.addCategory(R.drawable.category82, "Photography", this.categories);
        CategoryListHelper.addCategory(R.drawable.category92, "Nature", this.categories);
        CategoryListHelper.addCategory(R.drawable.category100, "Success", this.categories);
        CategoryListHelper.addCategory(R.drawable.category57, "Girls", this.categories);
        CategoryListHelper.addCategory(R.drawable.category27, "Fashion", this.categories);
        CategoryListHelper.addCategory(R.drawable.category50, "Motivation", this.categories);
        CategoryListHelper.addCategory(R.drawable.category66, "Travel", this.categories);
        CategoryListHelper.addCategory(R.drawable.category48, "Festival", this.categories);
        CategoryListHelper.addCategory(R.drawable.category4, "Celebration", this.categories);
        CategoryListHelper.addCategory(R.drawable.category125, "Fitness", this.categories);
        CategoryListHelper.addCategory(R.drawable.category108, "Attitude", this.categories);
        CategoryListHelper.addCategory(R.drawable.category26, "Love", this.categories);
        CategoryListHelper.addCategory(R.drawable.category62, "Music", this.categories);
        CategoryListHelper.addCategory(R.drawable.category41, "Funny", this.categories);
        CategoryListHelper.addCategory(R.drawable.category78, "Friends", this.categories);
        CategoryListHelper.addCategory(R.drawable.category114, "Good morning", this.categories);
        CategoryListHelper.addCategory(R.drawable.category31, "Family", this.categories);
        CategoryListHelper.addCategory(R.drawable.category82, "Selfie", this.categories);
        CategoryListHelper.addCategory(R.drawable.category9, "Beauty", this.categories);
        CategoryListHelper.addCategory(R.drawable.category72, "Emotions", this.categories);
        CategoryListHelper.addCategory(R.drawable.category29, "Days", this.categories);
        CategoryListHelper.addCategory(R.drawable.category58, "Wedding", this.categories);
        // Set after the list is complete, so the adapter needs no change notifications.
        this.recyclerView.setAdapter(new CategoryAdapter(this, this.categories));
    }

    @Override
    public final void onBackPressed() {
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public final void onFinished() {
                QuotesListActivtiy.this.finish();
            }
        });
    }
}
