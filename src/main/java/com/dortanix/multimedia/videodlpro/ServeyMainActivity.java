package com.dortanix.multimedia.videodlpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.ExtraActivity.SecondActivity;
import prefs.PreferenceHelper;

/**
 * The one-time survey FirstActivity opens when the config's show_servay is on and IsFirstTime is
 * still set. Continue clears IsFirstTime and goes on to SecondActivity after the interstitial, as
 * FirstActivity does when there is no survey.
 */
public class ServeyMainActivity extends AppCompatActivity {

    public TextView continueButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_servey_main);
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        this.continueButton = findViewById(R.id.btn_continue);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                preferenceHelper.sharedPreferences.edit().putBoolean("IsFirstTime", false).apply();
                AdManager.getInstance(ServeyMainActivity.this).showInterstitialAd(ServeyMainActivity.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(ServeyMainActivity.this, SecondActivity.class));
                        finish();
                    }
                });
            }
        });
    }
}
