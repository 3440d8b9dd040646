/*
 * Full-screen callback for a preloaded interstitial. When the ad is dismissed, it clears the
 * manager's loading flag, notifies the finish listener, and then starts loading the next
 * interstitial for the same activity. When the ad fails to show, it only clears the flag and
 * notifies, so no reload starts.
 */
package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdLoadCallbackA
extends FullScreenContentCallback {
    public final AdManager.PreloadedInterstitialOwner owner;

    public AdLoadCallbackA(AdManager.PreloadedInterstitialOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.PreloadedInterstitialOwner preloaded = this.owner;
        preloaded.adManager.loading = false;
        preloaded.adManager.notifyFinished();
        preloaded = this.owner;
        preloaded.adManager.loadInterstitial(preloaded.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        AdManager.PreloadedInterstitialOwner preloaded = this.owner;
        preloaded.adManager.loading = false;
        preloaded.adManager.notifyFinished();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
