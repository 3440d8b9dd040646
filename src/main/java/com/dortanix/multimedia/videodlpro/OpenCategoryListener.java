/*
 * Handles a tap on a category row by running the interstitial ad flow and, once that finishes,
 * starting QuotesByCatActivity.
 */
package com.dortanix.multimedia.videodlpro;

import android.content.Intent;
import android.view.View;

import app.splash.AdManager;

public final class OpenCategoryListener implements View.OnClickListener {
    public final QuotesListActivtiy.CategoryAdapter adapter;
    public final int position;

    public OpenCategoryListener(QuotesListActivtiy.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(adapter.activity).showInterstitialAd(adapter.activity, new AdManager.AdFinishListener() {
            @Override
            public final void onFinished() {
                Intent intent = new Intent(OpenCategoryListener.this.adapter.activity, QuotesByCatActivity.class);
                // The row index goes out as the count extra, so it follows the order in which the
                // categories were added to the list.
                intent.putExtra("count", OpenCategoryListener.this.position);
                OpenCategoryListener.this.adapter.activity.startActivity(intent);
            }
        });
    }
}
