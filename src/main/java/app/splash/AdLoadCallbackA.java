package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdLoadCallbackA
extends FullScreenContentCallback {
    public final AdManager.AdStopHandler owner;

    public AdLoadCallbackA(AdManager.AdStopHandler adStopHandler) {
        super();
        this.owner = adStopHandler;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.AdStopHandler adStopHandler = this.owner;
        adStopHandler.adManager.loading = false;
        adStopHandler.adManager.notifyFinished();
        adStopHandler = this.owner;
        adStopHandler.adManager.loadInterstitial(adStopHandler.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        AdManager.AdStopHandler adStopHandler = this.owner;
        adStopHandler.adManager.loading = false;
        adStopHandler.adManager.notifyFinished();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
