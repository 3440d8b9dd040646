package app.splash;

import android.app.Activity;
import android.app.Dialog;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class DialogAdLoadListenerB
extends g9.b_2 {
    public final Activity activity;
    public final AdManager controller;
    public final Dialog dialog;

    public DialogAdLoadListenerB(AdManager adManager, Dialog dialog, Activity activity) {
        super();
        this.controller = adManager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void m(w8.k_2 error) {
        if (SplashActivity.blockedPaths.size() == SplashActivity.tapCount) {
            SplashActivity.tapCount = 0;
        } else {
            SplashActivity.tapCount = SplashActivity.tapCount + 1;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.controller.loading = false;
        this.controller.notifyFinished();
        ActivityHelper.onAdFailed(this.activity);
    }

    @Override
    public final void p(Object object) {
        g9.a_2 interstitialAd = (g9.a_2) object;
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        interstitialAd.d(AdManager.currentActivity);
        interstitialAd.b(new DialogRetryCallback(this));
    }
}
