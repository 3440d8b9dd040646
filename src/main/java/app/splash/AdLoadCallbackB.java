/*
 * Full-screen callback for a preloaded backup interstitial. When the ad is dismissed, it clears
 * the manager's loading flag, notifies the finish listener, and then calls loadBackupInterstitial
 * for the same activity. When the ad fails to show, it only clears the flag and notifies, so no
 * backup reload starts.
 */
package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdLoadCallbackB
extends FullScreenContentCallback {
    public final AdManager.PreloadedBackupInterstitialOwner owner;

    public AdLoadCallbackB(AdManager.PreloadedBackupInterstitialOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.PreloadedBackupInterstitialOwner preloaded = this.owner;
        preloaded.adManager.loading = false;
        preloaded.adManager.notifyFinished();
        preloaded = this.owner;
        preloaded.adManager.loadBackupInterstitial(preloaded.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        AdManager.PreloadedBackupInterstitialOwner preloaded = this.owner;
        preloaded.adManager.loading = false;
        preloaded.adManager.notifyFinished();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
