/*
 * Handles the outcome of one interstitial load while a loading dialog is open. A failure advances
 * the shared SplashActivity.interstitialAdIndex, closes the dialog, clears controller.loading and
 * calls notifyFinished. A success closes the dialog, shows the ad in AdManager.currentActivity and
 * passes its full-screen events to DialogRetryCallback.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AlternatingAdLoadListener
extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdManager controller;
    public final Dialog dialog;

    public AlternatingAdLoadListener(AdManager adManager, Dialog dialog, Activity activity) {
        super();
        this.controller = adManager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The index is reset to zero only when it equals the list size. With three ids, successive
        // failures move it 0, 1, 2, 3, then 0.
        if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
            SplashActivity.interstitialAdIndex = 0;
        } else {
            SplashActivity.interstitialAdIndex = SplashActivity.interstitialAdIndex + 1;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.controller.loading = false;
        this.controller.notifyFinished();
        ActivityHelper.onAdFailed(this.activity);
    }

    @Override
    public final void onAdLoaded(Object object) {
        InterstitialAd interstitialAd = (InterstitialAd) object;
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        interstitialAd.show(AdManager.currentActivity);
        interstitialAd.setFullScreenContentCallback(new DialogRetryCallback(this));
    }
}
