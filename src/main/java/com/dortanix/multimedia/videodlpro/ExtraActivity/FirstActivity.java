/*
 * Shows a full-screen start screen with two ad slots, a start button and a single-choice list of
 * seven options, and on Android 13 or later may ask for the notification permission as it opens.
 * The start button either opens the survey screen directly, when SplashActivity's survey flag and
 * the stored IsFirstTime flag allow it, or shows an interstitial and opens SecondActivity when
 * that ad finishes. Back either routes through a backup interstitial to ExitActivity or needs two
 * presses within two seconds to leave. Which back path runs depends on a string flag in
 * SplashActivity.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.KK.ExitActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.ServeyMainActivity;
import prefs.PreferenceHelper;

public class FirstActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;

    /**
     * Set by the first back press and cleared 2000 ms later by a Handler; a second press while it
     * is true exits.
     */
    public boolean backPressedOnce = false;

    /**
     * Numbered 1 and 3 to 8 to match the img_N and lay_N ids; there is no image two. Each image
     * shows img_selected or img_unselected for its paired layout.
     */
    public ImageView  imageOne, imageThree, imageFour, imageSix, imageFive, imageSeven, imageEight;

    public LinearLayout  layoutOne, layoutThree, layoutFour, layoutSix, layoutFive, layoutSeven, layoutEight;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);

        preferenceHelper = new PreferenceHelper(this);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // The rationale check is false before the first request and after a don't-ask-again
            // refusal, so the request is sent only then; after one plain refusal it is true and no
            // request is sent.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    String[] perms =
                            {
                                    Manifest.permission.POST_NOTIFICATIONS
                            };

                    int permsRequestCode = 112;

                    // Any exception from the request is swallowed so the screen still loads.
                    try {
                        ActivityCompat.requestPermissions(FirstActivity.this, perms, permsRequestCode);
                    } catch (Exception e) {
                    }
                }
            }

        }

        // Both ad calls hand AdManager a view from this layout, so they must follow
        // setContentView.
        AdManager.getInstance(this).showNativeBannerAd(this,findViewById(R.id.ad_view));


        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.ad_view1));


        findViewById(R.id.img_letstart).setOnClickListener(view -> {

            // Without the survey flag the survey is never offered; the user goes to
            // SecondActivity after the interstitial.
            if (SplashActivity.showSurvey) {
                Boolean isFirstTime;
                try {
                    // Defaults to true when the key has never been written, so a fresh install
                    // takes the survey path; an exception while reading yields false and sends the
                    // user to the interstitial branch instead.
                    isFirstTime = preferenceHelper.sharedPreferences.getBoolean("IsFirstTime", true);
                } catch (Exception e) {
                    isFirstTime = Boolean.FALSE;
                }
                if (isFirstTime) {
                    // The survey screen opens with no interstitial, and this activity is not
                    // finished, so it stays below it.
                    startActivity(new Intent(FirstActivity.this, ServeyMainActivity.class));

                } else{
                    // SecondActivity starts only in onFinished, so the next screen waits for
                    // AdManager to report the ad as done; FirstActivity stays in the back stack.
                    AdManager.getInstance(FirstActivity.this).showInterstitialAd(this,new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(FirstActivity.this, SecondActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }else{
                AdManager.getInstance(FirstActivity.this).showInterstitialAd(this,new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(FirstActivity.this, SecondActivity.class);
                        startActivity(intent);
                    }
                });
            }

        });

        imageOne = findViewById(R.id.img_1);
        imageThree = findViewById(R.id.img_3);
        imageFour = findViewById(R.id.img_4);
        imageSix = findViewById(R.id.img_6);
        imageFive = findViewById(R.id.img_5);
        imageSeven = findViewById(R.id.img_7);
        imageEight = findViewById(R.id.img_8);

        layoutOne = findViewById(R.id.lay_1);
        layoutThree = findViewById(R.id.lay_3);
        layoutFour = findViewById(R.id.lay_4);
        layoutFive = findViewById(R.id.lay_5);
        layoutSix = findViewById(R.id.lay_6);
        layoutSeven = findViewById(R.id.lay_7);
        layoutEight = findViewById(R.id.lay_8);


        // Each of the seven listeners sets its own image to img_selected and the other six to
        // img_unselected, so exactly one shows as chosen; tapping lay_4 marks img_4 and clears
        // img_1, img_3 and img_5 to img_8. Nothing in this class records the choice beyond the
        // images.
        layoutOne.setOnClickListener(v -> {
            imageOne.setImageResource(R.drawable.img_selected);
            imageThree.setImageResource(R.drawable.img_unselected);
            imageFour.setImageResource(R.drawable.img_unselected);
            imageFive.setImageResource(R.drawable.img_unselected);
            imageSix.setImageResource(R.drawable.img_unselected);
            imageSeven.setImageResource(R.drawable.img_unselected);
            imageEight.setImageResource(R.drawable.img_unselected);



        });

        layoutThree.setOnClickListener(v -> {
            imageOne.setImageResource(R.drawable.img_unselected);
            imageThree.setImageResource(R.drawable.img_selected);
            imageFour.setImageResource(R.drawable.img_unselected);
            imageFive.setImageResource(R.drawable.img_unselected);
            imageSix.setImageResource(R.drawable.img_unselected);
            imageSeven.setImageResource(R.drawable.img_unselected);
            imageEight.setImageResource(R.drawable.img_unselected);



        });

        layoutFour.setOnClickListener(v -> {
            imageOne.setImageResource(R.drawable.img_unselected);
            imageThree.setImageResource(R.drawable.img_unselected);
            imageFour.setImageResource(R.drawable.img_selected);
            imageFive.setImageResource(R.drawable.img_unselected);
            imageSix.setImageResource(R.drawable.img_unselected);
            imageSeven.setImageResource(R.drawable.img_unselected);
            imageEight.setImageResource(R.drawable.img_unselected);



        });


        layoutFive.setOnClickListener(v -> {
            imageOne.setImageResource(R.drawable.img_unselected);
            imageThree.setImageResource(R.drawable.img_unselected);
            imageFour.setImageResource(R.drawable.img_unselected);
            imageFive.setImageResource(R.drawable.img_selected);
            imageSix.setImageResource(R.drawable.img_unselected);
            imageSeven.setImageResource(R.drawable.img_unselected);
            imageEight.setImageResource(R.drawable.img_unselected);

        });

        layoutSix.setOnClickListener(v -> {
            imageOne.setImageResource(R.drawable.img_unselected);
            imageThree.setImageResource(R.drawable.img_unselected);
            imageFour.setImageResource(R.drawable.img_unselected);
            imageFive.setImageResource(R.drawable.img_unselected);
            imageSix.setImageResource(R.drawable.img_selected);
            imageSeven.setImageResource(R.drawable.img_unselected);
            imageEight.setImageResource(R.drawable.img_unselected);

        });

        layoutSeven.setOnClickListener(v -> {imageOne.setImageResource(R.drawable.img_unselected);
            imageThree.setImageResource(R.drawable.img_unselected);
            imageFour.setImageResource(R.drawable.img_unselected);
            imageFive.setImageResource(R.drawable.img_unselected);
            imageSix.setImageResource(R.drawable.img_unselected);
            imageSeven.setImageResource(R.drawable.img_selected);
            imageEight.setImageResource(R.drawable.img_unselected);

        });

        layoutEight.setOnClickListener(v -> {imageOne.setImageResource(R.drawable.img_unselected);
            imageThree.setImageResource(R.drawable.img_unselected);
            imageFour.setImageResource(R.drawable.img_unselected);
            imageFive.setImageResource(R.drawable.img_unselected);
            imageSix.setImageResource(R.drawable.img_unselected);
            imageSeven.setImageResource(R.drawable.img_unselected);
            imageEight.setImageResource(R.drawable.img_selected);

        });


    }

    @Override
    public void onBackPressed() {
        // osVersion is compared as the string "true"; with that value the backup interstitial
        // plays and ExitActivity opens in onFinished without finishing this screen.
        if (SplashActivity.osVersion.equals("true")) {
            AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    startActivity(new Intent(FirstActivity.this, ExitActivity.class));
                }
            });
        } else {
            // A press at 0 ms sets the flag and shows the toast; another before 2000 ms calls
            // finishAffinity, closing this activity and those below it with the same affinity; a
            // press at 2500 ms finds the flag cleared and shows the toast again.
            if (backPressedOnce) {
                finishAffinity( );
                return;
            }
            backPressedOnce = true;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so the reset runs on the UI thread.
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 112, the notification request from onCreate, reaches the case; grantResults
        // can be empty when the request is interrupted, which the length check covers.
        switch (requestCode) {
            case 112: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

}
