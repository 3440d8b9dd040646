package app.splash;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class DialogRetryCallbackB
extends FullScreenContentCallback {
    public final DialogAdLoader owner;

    public DialogRetryCallbackB(DialogAdLoader dialogAdLoader) {
        super();
        this.owner = dialogAdLoader;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        DialogAdLoader dialogAdLoader = this.owner;
        if (dialogAdLoader.dialog.isShowing()) {
            dialogAdLoader.dialog.dismiss();
        }
        AdManager controller = dialogAdLoader.controller;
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
