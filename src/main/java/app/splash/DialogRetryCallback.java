/*
 * Dismiss handler for an ad loaded by AlternatingAdLoadListener. It closes that listener's dialog
 * if it is still showing, then clears AdManager's loading flag and notifies the finish listener.
 * Failed shows, impressions and shows are ignored here, so a failed show never reaches
 * notifyFinished.
 */
package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DialogRetryCallback
extends FullScreenContentCallback {
    public final AlternatingAdLoadListener owner;

    public DialogRetryCallback(AlternatingAdLoadListener loadCallback) {
        super();
        this.owner = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AlternatingAdLoadListener loadCallback = this.owner;
        if (loadCallback.dialog.isShowing()) {
            loadCallback.dialog.dismiss();
        }
        AdManager controller = loadCallback.controller;
        controller.loading = false;
        controller.notifyFinished();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
