/*
 * Dismiss handler attached by DialogAdLoadListener. It closes that listener's dialog if it is
 * still showing, then clears AdManager's loading flag and calls notifyFinished. Failed shows,
 * impressions and shows are ignored, so a failed show does not reach notifyFinished here.
 */
package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DismissDialogCallback
extends FullScreenContentCallback {
    public final DialogAdLoadListener owner;

    public DismissDialogCallback(DialogAdLoadListener loadCallback) {
        super();
        this.owner = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        DialogAdLoadListener loadCallback = this.owner;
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
