/*
 * Runnable posted by SplashDelayedAdListener. It shows the app-open ad on the listener's splash
 * activity, then attaches the shared SplashActivity.splashAdContentCallback.
 */
package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class SplashDelayedTask
implements Runnable {
    public final SplashDelayedAdListener listener;
    public final AppOpenAd appOpenAd;

    public SplashDelayedTask(SplashDelayedAdListener listener, AppOpenAd appOpenAd) {
        this.listener = listener;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public final void run() {
        this.appOpenAd.show(this.listener.activity);
        this.appOpenAd.setFullScreenContentCallback(SplashActivity.splashAdContentCallback);
    }
}
