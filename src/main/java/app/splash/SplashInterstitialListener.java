/*
 * Interstitial load callback for the splash. A failure advances the shared interstitial id index
 * and opens the next screen. A loaded ad is shown on the host activity, and SplashRetryListener
 * opens the next screen when the ad is dismissed.
 */
package app.splash;

import android.app.Activity;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashInterstitialListener
extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final SplashActivity splash;

    /**
     * Takes two SplashActivity references: splash receives openNextScreen, and activity is where
     * the ad is shown.
     */
    public SplashInterstitialListener(SplashActivity splashActivity, SplashActivity hostActivity) {
        super();
        this.splash = splashActivity;
        this.activity = hostActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The index wraps only after it equals the list size: with 3 ids, successive failures give
        // 1, 2, 3, then 0.
        if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
            SplashActivity.interstitialAdIndex = 0;
        } else {
            SplashActivity.interstitialAdIndex = SplashActivity.interstitialAdIndex + 1;
        }
        this.splash.openNextScreen();
    }

    @Override
    public final void onAdLoaded(Object object) {
        InterstitialAd interstitialAd = (InterstitialAd) object;
        interstitialAd.show(this.activity);
        interstitialAd.setFullScreenContentCallback(new SplashRetryListener(this));
    }
}
