package com.dortanix.multimedia.videodlpro;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

/**
 * One-button screen that SplashConfigCallback opens for a campaign install when the config sets
 * showOneBtnScreen. Its button goes on where the splash goes otherwise.
 */
public class LoanProceedActivity extends AppCompatActivity {

    public TextView proceedButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loan_proceed);
        this.proceedButton = findViewById(R.id.proceed);
        this.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SplashActivity.instance.openNextScreen();
                LoanProceedActivity.this.finish();
            }
        });
    }
}
