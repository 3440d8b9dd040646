/*
 * Shows a full-screen step of a screen sequence with a native banner and a native ad, moving back
 * to FirstActivity and forward to ThirdActivity only after an ad callback fires. The back key and
 * the next button both hand navigation to AdManager through an AdFinishListener, so the new screen
 * starts inside onFinished rather than at the tap. The static SplashActivity.showCustomTab flag,
 * read at click time, decides whether the forward path goes through a Chrome custom tab or a plain
 * interstitial.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

import app.splash.AdManager;
import app.splash.CustomTabCloseCallback;
import app.splash.CustomTabsConnectionCallback;
import customtabs.CustomTabsHelper;

public class SecondActivity extends AppCompatActivity {
    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the back key does nothing by itself; leaving this
        // screen depends on the backup interstitial calling onFinished.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {

                Intent intent = new Intent(SecondActivity.this, FirstActivity.class);
                startActivity(intent);
                // finish() removes this screen after FirstActivity starts, so it is not left on
                // the stack; the forward paths below do not finish, leaving this activity beneath
                // ThirdActivity.
                finish();


            }
        });
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen flag is set before setContentView and hides the status bar for this
        // window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second);

        LinearLayout bannerAdContainer = findViewById(R.id.ad_view);
        LinearLayout nativeAdContainer = findViewById(R.id.ad_view1);
        AdManager.getInstance(this).loadNativeBannerAd(this, bannerAdContainer);
        AdManager.getInstance(this).loadNativeAd(this, nativeAdContainer);




        findViewById(R.id.img_next2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The flag is read on each tap, so a value changed elsewhere after onCreate takes
                // effect on the next click.
                if (SplashActivity.showCustomTab) {
                    // Open the next screen once the Chrome custom tab is done
                    AdManager adManager = AdManager.getInstance(SecondActivity.this);
                    SecondActivity activity = SecondActivity.this;
                    AdManager.AdFinishListener listener = new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
                            startActivity(intent);
                        }
                    };
                    // The one listener is handed to both the close callback and the connection
                    // callback, and the service is bound by the Chrome package name.
                    CustomTabCloseCallback closeCallback = new CustomTabCloseCallback(adManager, listener);
                    CustomTabsHelper.bindCustomTabsService(activity, "com.android.chrome",
                            new CustomTabsConnectionCallback(adManager, closeCallback, activity, listener));
                } else {
                    AdManager.getInstance(SecondActivity.this).showInterstitialAd(SecondActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
                            startActivity(intent);
                        }
                    });
                }




            }
        });

    }
}
