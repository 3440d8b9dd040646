package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SplashDelayedTask
implements Runnable {
    public final SplashDelayedAdListener listener;
    public final y8.a_2 loader;

    public SplashDelayedTask(SplashDelayedAdListener splashDelayedAdListener, y8.a_2 rewardedAd) {
        this.listener = splashDelayedAdListener;
        this.loader = rewardedAd;
    }

    @Override
    public final void run() {
        this.loader.c(this.listener.activity);
        this.loader.b(SplashActivity.sharedPrefsHelper);
    }
}
