/*
 * Content callback that calls openNextScreen both when the ad is dismissed and when it fails to
 * show, so the splash moves on either way; the shown event is ignored.
 */
package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashProceedCallback
extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashProceedCallback(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.openNextScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.activity.openNextScreen();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
