package app.splash;

public final class AdLoadCallbackA
extends android.support.v4.media.a_2 {
    public final AdManager.AdStopHandler owner;

    public AdLoadCallbackA(AdManager.AdStopHandler adStopHandler) {
        super();
        this.owner = adStopHandler;
    }

    @Override
    public final void l() {
        AdManager.AdStopHandler adStopHandler = this.owner;
        adStopHandler.adManager.loading = false;
        adStopHandler.adManager.notifyFinished();
        adStopHandler = this.owner;
        adStopHandler.adManager.loadInterstitial(adStopHandler.activity);
    }

    @Override
    public final void n() {
        AdManager.AdStopHandler adStopHandler = this.owner;
        adStopHandler.adManager.loading = false;
        adStopHandler.adManager.notifyFinished();
    }

    @Override
    public final void q() {
    }
}
