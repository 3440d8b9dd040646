/*
 * Submenu with three tool tiles and a back icon, wired in listener with anonymous click handlers.
 * Each tile asks AdManager for an interstitial and starts the hashtag, caption or quotes screen
 * only from the ad's finish callback. Leaving also goes through an ad: onBackPressed finishes this
 * activity from the backup interstitial's callback. onCreate fills the two banner slots.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.QuotesListActivtiy;
import com.dortanix.multimedia.videodlpro.R;

public class MoreToolsActivity extends BaseActivity {

    /**
     * These are assigned in bind and used in listener, so bind must run first or the click setup
     * hits null fields.
     */
    public ImageView captionsView, quotesView, hashtagsView, backView;

    @Override
    public void bind() {

        quotesView = findViewById(R.id.llQuotes);
        captionsView = findViewById(R.id.llCaptions);
        hashtagsView = findViewById(R.id.llHashtags);
        backView = findViewById(R.id.backIV);
    }

    @Override
    public void init() {
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {

        hashtagsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(MoreToolsActivity.this).showInterstitialAd(MoreToolsActivity.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(MoreToolsActivity.this, HashtagMainActivity.class));
                        forwardAnim(MoreToolsActivity.this);
                    }
                });

            }
        });
        captionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // The caption screen opens only from onFinished, after the ad flow,
                        // followed by the forward transition.
                        AdManager.getInstance(MoreToolsActivity.this).showInterstitialAd(MoreToolsActivity.this, new AdManager.AdFinishListener() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(MoreToolsActivity.this, CaptionActivity.class));
                                forwardAnim(MoreToolsActivity.this);

                            }
                        });
            }
        });
        // Unlike the other two tiles, the quotes tile starts its screen with no forwardAnim call.
        quotesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(MoreToolsActivity.this).showInterstitialAd(MoreToolsActivity.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(MoreToolsActivity.this, QuotesListActivtiy.class));
                    }
                });

            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The screen closes only through finish inside
        // onFinished, so the ad flow decides when it goes.
        AdManager.getInstance(this).showBackupInterstitialAd(MoreToolsActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moretools);

        // ad_view and ad_view1 are loaded by separate primary and secondary banner calls.
        AdManager.getInstance(this).loadAdView(this, findViewById(R.id.ad_view));
        AdManager.getInstance(this).loadSecondaryAdView(this, findViewById(R.id.ad_view1));

    }
}
