package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DialogRetryCallback
extends FullScreenContentCallback {
    public final DialogAdLoadListenerB owner;

    public DialogRetryCallback(DialogAdLoadListenerB dialogAdLoadListenerB) {
        super();
        this.owner = dialogAdLoadListenerB;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        DialogAdLoadListenerB dialogAdLoadListenerB = this.owner;
        if (dialogAdLoadListenerB.dialog.isShowing()) {
            dialogAdLoadListenerB.dialog.dismiss();
        }
        AdManager controller = dialogAdLoadListenerB.controller;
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
