package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdLoadCallbackB
extends FullScreenContentCallback {
    public final AdManager.AdLoadHandler owner;

    public AdLoadCallbackB(AdManager.AdLoadHandler adLoadHandler) {
        super();
        this.owner = adLoadHandler;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.AdLoadHandler adLoadHandler = this.owner;
        adLoadHandler.adManager.loading = false;
        adLoadHandler.adManager.notifyFinished();
        adLoadHandler = this.owner;
        adLoadHandler.adManager.loadBackupInterstitial(adLoadHandler.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        AdManager.AdLoadHandler adLoadHandler = this.owner;
        adLoadHandler.adManager.loading = false;
        adLoadHandler.adManager.notifyFinished();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
