package app.splash;

import android.os.Handler;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SplashDelayedAdListener
extends y8.a_2.a_3 {
    public final SplashActivity activity;

    public SplashDelayedAdListener(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public final void m(w8.k_2 error) {
        if (SplashActivity.suspiciousPaths.size() == SplashActivity.adCounter) {
            SplashActivity.adCounter = 0;
        } else {
            SplashActivity.adCounter = SplashActivity.adCounter + 1;
        }
        this.activity.openNextScreen();
    }

    @Override
    public final void p(Object object) {
        new Handler().postDelayed(new SplashDelayedTask(this, (y8.a_2) object), 2000L);
    }
}
