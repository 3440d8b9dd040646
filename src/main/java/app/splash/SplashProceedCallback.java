package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SplashProceedCallback
extends android.support.v4.media.a_2 {
    public final SplashActivity activity;

    public SplashProceedCallback(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public final void l() {
        this.activity.openNextScreen();
    }

    @Override
    public final void n() {
        this.activity.openNextScreen();
    }

    @Override
    public final void q() {
    }
}
