/*
 * Full-screen step with two ad slots and three option rows that toggle on and off independently.
 * The next button plays an interstitial and opens FiveActivity from the ad's finish callback. Back
 * plays a backup interstitial, opens ThirdActivity and finishes this screen. The toggle state
 * lives only in the three boolean fields and changes only the rows' colours.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.R;

public class FourActivity extends AppCompatActivity {

    public LinearLayout optionOneLayout, optionTwoLayout, optionThreeLayout;
    public TextView textOne, textTwo, textThree;
    /**
     * One flag per row, all false at start; any number can be true at once, unlike the single
     * choice in FirstActivity.
     */
    public boolean optionOneSelected = false, optionTwoSelected = false, optionThreeSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_four);

        AdManager.getInstance(this).showNativeBannerAd(this,findViewById(R.id.ad_view));


        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.ad_view1));


        findViewById(R.id.img_next4).setOnClickListener(view -> {
            // FiveActivity starts only when AdManager calls onFinished; this activity is left
            // running beneath it.
            AdManager.getInstance(FourActivity.this).showInterstitialAd(FourActivity.this,new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(FourActivity.this, FiveActivity.class);
                    startActivity(intent);
                }
            });

        });

        optionOneLayout = findViewById(R.id.ll_1);
        optionTwoLayout = findViewById(R.id.ll_2);
        optionThreeLayout = findViewById(R.id.ll_3);

        textOne = findViewById(R.id.tv_1);
        textTwo = findViewById(R.id.tv_2);
        textThree = findViewById(R.id.tv_3);


        optionOneLayout.setOnClickListener(view -> {

            // Each tap flips the flag and the look together: off to on gives btn_bg and white
            // text, on to off gives bg_btn and black text, so two taps return row one to bg_btn
            // and black.
            if (!optionOneSelected) {
                optionOneSelected = true;
                optionOneLayout.setBackgroundResource(R.drawable.btn_bg);
                textOne.setTextColor(getResources().getColor(R.color.white));
            } else {
                optionOneSelected = false;
                optionOneLayout.setBackgroundResource(R.drawable.bg_btn);
                textOne.setTextColor(getResources().getColor(R.color.black));
            }

        });

        // Same toggle as row one, applied to ll_2 and tv_2.
        optionTwoLayout.setOnClickListener(view -> {

            if (!optionTwoSelected) {
                optionTwoSelected = true;
                optionTwoLayout.setBackgroundResource(R.drawable.btn_bg);
                textTwo.setTextColor(getResources().getColor(R.color.white));
            } else {
                optionTwoSelected = false;
                optionTwoLayout.setBackgroundResource(R.drawable.bg_btn);
                textTwo.setTextColor(getResources().getColor(R.color.black));
            }

        });

        optionThreeLayout.setOnClickListener(view -> {

            if (!optionThreeSelected) {
                optionThreeSelected = true;
                optionThreeLayout.setBackgroundResource(R.drawable.btn_bg);
                textThree.setTextColor(getResources().getColor(R.color.white));
            } else {
                optionThreeSelected = false;
                optionThreeLayout.setBackgroundResource(R.drawable.bg_btn);
                textThree.setTextColor(getResources().getColor(R.color.black));
            }

        });


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does nothing until the ad finishes; then
        // ThirdActivity is started and this screen finishes.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                startActivity(new Intent(FourActivity.this,ThirdActivity.class));
                finish();
            }
        });

    }
}
