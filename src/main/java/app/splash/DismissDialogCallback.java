package app.splash;

public final class DismissDialogCallback
extends android.support.v4.media.a_2 {
    public final DialogAdLoadListener owner;

    public DismissDialogCallback(DialogAdLoadListener dialogAdLoadListener) {
        super();
        this.owner = dialogAdLoadListener;
    }

    @Override
    public final void l() {
        DialogAdLoadListener dialogAdLoadListener = this.owner;
        if (dialogAdLoadListener.dialog.isShowing()) {
            dialogAdLoadListener.dialog.dismiss();
        }
        AdManager controller = dialogAdLoadListener.controller;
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
