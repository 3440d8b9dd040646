/*
 * Dismiss handler for an ad loaded by BackupAdLoadListener. It closes that listener's dialog if it
 * is still up, then clears AdManager's loading flag and notifies the finish listener. Failed
 * shows, impressions and shows do nothing, so a failed show does not reach notifyFinished through
 * this class.
 */
package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DialogRetryCallbackB
extends FullScreenContentCallback {
    public final BackupAdLoadListener owner;

    public DialogRetryCallbackB(BackupAdLoadListener loadCallback) {
        super();
        this.owner = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        BackupAdLoadListener loadCallback = this.owner;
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
