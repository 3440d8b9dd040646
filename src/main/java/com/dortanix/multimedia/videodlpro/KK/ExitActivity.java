/*
 * Shows an exit confirmation screen: it requests a native ad into the ad_view container, then
 * wires two buttons. Back and "no" close only this screen and return to the previous activity,
 * while "yes" calls finishAffinity.
 */
package com.dortanix.multimedia.videodlpro.KK;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.R;

public class ExitActivity extends AppCompatActivity {

    public TextView noButton;
    public TextView yesButton;

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_exit);

        AdManager adManager = AdManager.getInstance(ExitActivity.this);
        LinearLayout container = (LinearLayout) this.findViewById(R.id.ad_view);
        adManager.showNativeAd(ExitActivity.this, container);

        this.noButton = (TextView) this.findViewById(R.id.no);
        this.yesButton = (TextView) this.findViewById(R.id.yes);
        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitActivity.this.finish();
            }
        });

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike finish, this also closes the activities beneath it that share the task
                // affinity, which ends the app's visible stack.
                ExitActivity.this.finishAffinity();
            }
        });
    }
}
