/*
 * Content callback for ads shown by SplashInterstitialListener. Only dismissal calls
 * openNextScreen on that listener's splash; a failed show, an impression or a show does nothing.
 */
package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashRetryListener
extends FullScreenContentCallback {
    public final SplashInterstitialListener owner;

    public SplashRetryListener(SplashInterstitialListener loadCallback) {
        super();
        this.owner = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.splash.openNextScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
