package app.splash;

public final class AdLoadCallbackB
extends android.support.v4.media.a_2 {
    public final AdManager.AdLoadHandler owner;

    public AdLoadCallbackB(AdManager.AdLoadHandler adLoadHandler) {
        super();
        this.owner = adLoadHandler;
    }

    @Override
    public final void l() {
        AdManager.AdLoadHandler adLoadHandler = this.owner;
        adLoadHandler.adManager.loading = false;
        adLoadHandler.adManager.notifyFinished();
        adLoadHandler = this.owner;
        adLoadHandler.adManager.loadBackupInterstitial(adLoadHandler.activity);
    }

    @Override
    public final void n() {
        AdManager.AdLoadHandler adLoadHandler = this.owner;
        adLoadHandler.adManager.loading = false;
        adLoadHandler.adManager.notifyFinished();
    }

    @Override
    public final void q() {
    }
}
