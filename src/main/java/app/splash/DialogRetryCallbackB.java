package app.splash;

public final class DialogRetryCallbackB
extends android.support.v4.media.a_2 {
    public final DialogAdLoader owner;

    public DialogRetryCallbackB(DialogAdLoader dialogAdLoader) {
        super();
        this.owner = dialogAdLoader;
    }

    @Override
    public final void l() {
        DialogAdLoader dialogAdLoader = this.owner;
        if (dialogAdLoader.dialog.isShowing()) {
            dialogAdLoader.dialog.dismiss();
        }
        AdManager controller = dialogAdLoader.controller;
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
