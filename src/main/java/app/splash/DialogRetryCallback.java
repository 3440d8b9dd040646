package app.splash;

public final class DialogRetryCallback
extends android.support.v4.media.a_2 {
    public final DialogAdLoadListenerB owner;

    public DialogRetryCallback(DialogAdLoadListenerB dialogAdLoadListenerB) {
        super();
        this.owner = dialogAdLoadListenerB;
    }

    @Override
    public final void l() {
        DialogAdLoadListenerB dialogAdLoadListenerB = this.owner;
        if (dialogAdLoadListenerB.dialog.isShowing()) {
            dialogAdLoadListenerB.dialog.dismiss();
        }
        AdManager controller = dialogAdLoadListenerB.controller;
        controller.loading = false;
        controller.notifyFinished();
    }

    @Override
    public final void n() {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void q() {
    }
}
