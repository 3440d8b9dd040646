/*
 * Shows the last screen of the sequence, with a next button, a store rating link and a share
 * action, plus native ads loaded into two containers. The next button waits for an interstitial to
 * finish and then picks MainActivity or PremiumActivity from the static
 * SplashActivity.isFirstTimeUser flag and a stored "FirstTime" preference. Back returns to
 * FiveActivity after the backup interstitial.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;
import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.Premium.PremiumActivity;
import com.dortanix.multimedia.videodlpro.R;

import app.splash.AdManager;

public class SixActivtiy extends AppCompatActivity {
    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; FiveActivity opens and this screen finishes only when
        // the backup interstitial reports onFinished.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {

                Intent intent = new Intent(SixActivtiy.this, FiveActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_six);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout bannerAdContainer = findViewById(R.id.ad_view);
        LinearLayout nativeAdContainer = findViewById(R.id.ad_view1);
        AdManager.getInstance(this).loadNativeBannerAd(this, bannerAdContainer);
        AdManager.getInstance(this).loadNativeAd(this, nativeAdContainer);

        findViewById(R.id.img_next6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AdManager.getInstance(SixActivtiy.this).showInterstitialAd(SixActivtiy.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        Intent intent;

                        // For first-time users the stored marker decides: the value "First" leads
                        // to MainActivity, while any other value, including the empty default when
                        // the key was never written, leads to PremiumActivity; all other users go
                        // to MainActivity.
                        if (SplashActivity.isFirstTimeUser) {

                            // Preferences are read through the static
                            // MyApplication.currentActivity rather than this activity, so that
                            // field must be non-null when the ad finishes; MODE_PRIVATE keeps the
                            // file to this app.
                            SharedPreferences prefs = MyApplication.currentActivity.getSharedPreferences("com.dortanix.multimedia.videodlpro", MODE_PRIVATE);
                            final SharedPreferences.Editor myEdit = prefs.edit();
                            String myData = prefs.getString("FirstTime", "");
                            if (myData.equals("First")) {

                                intent = new Intent(SixActivtiy.this, MainActivity.class);

                            } else {

                                intent = new Intent(SixActivtiy.this, PremiumActivity.class);

                            }

                        } else {
                            intent = new Intent(SixActivtiy.this, MainActivity.class);
                        }

                        // This screen is not finished, so it stays on the back stack beneath the
                        // chosen screen.
                        startActivity(intent);


                    }
                });


            }
        });


        findViewById(R.id.img_rateus).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The market scheme needs a store app; if none can handle it, startActivity throws
                // ActivityNotFoundException and the catch opens the web store page for the same
                // package id instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SixActivtiy.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + SixActivtiy.this.getPackageName())));
                }
            }
        });

        findViewById(R.id.img_shareapp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the store page link for this package as plain text through the system
                // chooser, so the user picks the receiving app each time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = " https://play.google.com/store/apps/details?id=" + SixActivtiy.this.getPackageName();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Insert Subject here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

    }


}
