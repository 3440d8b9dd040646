/*
 * Handles a tap on a hashtag category row by showing an interstitial ad through the AdManager
 * singleton, passing it a HashtagDetailOpenListener built from the adapter's callback and the
 * tapped category.
 */
package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.HashtagCategoriesActivity;
import com.dortanix.multimedia.videodlpro.Activity.HashtagDetailOpenListener;

import models.HashtagData;
import app.splash.AdManager;

public final class HashtagCategoryClickListener implements View.OnClickListener {
    public final HashtagCategoryAdapter adapter;
    public final HashtagData.CategoryItem category;

    public HashtagCategoryClickListener(HashtagCategoryAdapter adapter, HashtagData.CategoryItem category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because the adapter's constructor accepts only this callback type; it
        // could fail only if the public listener field were reassigned.
        HashtagCategoriesActivity.HashtagCategoryCallback callback = (HashtagCategoriesActivity.HashtagCategoryCallback) adapter.listener;
        AdManager.getInstance(callback.activity).showInterstitialAd(callback.activity, new HashtagDetailOpenListener(callback, category));
    }
}
