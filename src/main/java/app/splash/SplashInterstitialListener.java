package app.splash;

import android.app.Activity;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SplashInterstitialListener
extends g9.b_2 {
    public final Activity activity;
    public final SplashActivity splash;

    public SplashInterstitialListener(SplashActivity splashActivity, SplashActivity hostActivity) {
        super();
        this.splash = splashActivity;
        this.activity = hostActivity;
    }

    @Override
    public final void m(w8.k_2 error) {
        if (SplashActivity.blockedPaths.size() == SplashActivity.tapCount) {
            SplashActivity.tapCount = 0;
        } else {
            SplashActivity.tapCount = SplashActivity.tapCount + 1;
        }
        this.splash.openNextScreen();
    }

    @Override
    public final void p(Object object) {
        g9.a_2 interstitialAd = (g9.a_2) object;
        interstitialAd.d(this.activity);
        interstitialAd.b(new SplashRetryListener(this));
    }
}
