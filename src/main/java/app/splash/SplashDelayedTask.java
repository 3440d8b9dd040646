package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashDelayedTask
implements Runnable {
    public final SplashDelayedAdListener listener;
    public final AppOpenAd loader;

    public SplashDelayedTask(SplashDelayedAdListener splashDelayedAdListener, AppOpenAd rewardedAd) {
        this.listener = splashDelayedAdListener;
        this.loader = rewardedAd;
    }

    @Override
    public final void run() {
        this.loader.show(this.listener.activity);
        this.loader.setFullScreenContentCallback(SplashActivity.sharedPrefsHelper);
    }
}
