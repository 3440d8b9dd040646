package app.splash;

public final class SplashRetryListener
extends android.support.v4.media.a_2 {
    public final SplashInterstitialListener owner;

    public SplashRetryListener(SplashInterstitialListener splashInterstitialListener) {
        super();
        this.owner = splashInterstitialListener;
    }

    @Override
    public final void l() {
        this.owner.splash.openNextScreen();
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void q() {
    }
}
