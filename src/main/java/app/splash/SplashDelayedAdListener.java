/*
 * App-open ad load callback for the splash screen. A failure advances the shared app-open id index
 * and moves straight to the next screen; a loaded ad is shown two seconds later by
 * SplashDelayedTask.
 */
package app.splash;

import android.os.Handler;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.LoadAdError;

public final class SplashDelayedAdListener
extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashDelayedAdListener(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        if (SplashActivity.appOpenAdIds.size() == SplashActivity.appOpenAdIndex) {
            SplashActivity.appOpenAdIndex = 0;
        } else {
            SplashActivity.appOpenAdIndex = SplashActivity.appOpenAdIndex + 1;
        }
        this.activity.openNextScreen();
    }

    @Override
    public final void onAdLoaded(Object object) {
        // new Handler() binds to the calling thread's looper, so the delayed show runs on the
        // thread that delivered onAdLoaded.
        new Handler().postDelayed(new SplashDelayedTask(this, (AppOpenAd) object), 2000L);
    }
}
