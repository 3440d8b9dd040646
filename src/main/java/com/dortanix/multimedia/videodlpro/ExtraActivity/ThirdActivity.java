/*
 * Shows the third full-screen step, with native banner and native ads, between SecondActivity and
 * FourActivity. Both directions wait for an AdManager listener: the next button starts
 * FourActivity after an interstitial, and the back key returns to SecondActivity after the backup
 * interstitial and finishes this screen.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.R;

import app.splash.AdManager;

public class ThirdActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        // Without super.onBackPressed the back key only navigates through this callback; finish()
        // then drops this screen so it is not left below SecondActivity.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {

                Intent intent = new Intent(ThirdActivity.this, SecondActivity.class);
                startActivity(intent);
                finish();


            }
        });
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_third);

        LinearLayout bannerAdContainer = findViewById(R.id.ad_view);
        LinearLayout nativeAdContainer = findViewById(R.id.ad_view1);
        AdManager.getInstance(this).loadNativeBannerAd(this, bannerAdContainer);
        AdManager.getInstance(this).loadNativeAd(this, nativeAdContainer);



        findViewById(R.id.img_next3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike the back path, this one does not finish, so this activity stays on the
                // back stack beneath FourActivity.
                AdManager.getInstance(ThirdActivity.this).showInterstitialAd(ThirdActivity.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(ThirdActivity.this, FourActivity.class);
                        startActivity(intent);
                    }
                });


            }
        });


    }

}
