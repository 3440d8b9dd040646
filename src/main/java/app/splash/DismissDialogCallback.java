package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DismissDialogCallback
extends FullScreenContentCallback {
    public final DialogAdLoadListener owner;

    public DismissDialogCallback(DialogAdLoadListener dialogAdLoadListener) {
        super();
        this.owner = dialogAdLoadListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        DialogAdLoadListener dialogAdLoadListener = this.owner;
        if (dialogAdLoadListener.dialog.isShowing()) {
            dialogAdLoadListener.dialog.dismiss();
        }
        AdManager controller = dialogAdLoadListener.controller;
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
