/*
 * Forwards a tap on the dialog's positive button to the listener stored in AlertDialogs, passing
 * the dialog so the listener can dismiss it.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PositiveClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogs.listener.onPositiveClick(this.dialog);
    }
}
