/*
 * Full-screen step with two ad slots: its next button plays an interstitial and then opens
 * SixActivtiy, while back plays a backup interstitial and then opens FourActivity.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.R;

public class FiveActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_five);

        AdManager.getInstance(this).showNativeBannerAd(this,findViewById(R.id.ad_view));


        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.ad_view1));


        findViewById(R.id.img_next5).setOnClickListener(view -> {
            // The next screen opens only in onFinished; FiveActivity is not finished, so it stays
            // under SixActivtiy.
            AdManager.getInstance(FiveActivity.this).showInterstitialAd(FiveActivity.this,new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(FiveActivity.this, SixActivtiy.class);
                    startActivity(intent);
                }
            });

        });

    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack or call super.onBackPressed; once the ad finishes it starts
        // FourActivity with a plain intent and then finishes itself.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                startActivity(new Intent(FiveActivity.this,FourActivity.class));
                finish();
            }
        });

    }
}
