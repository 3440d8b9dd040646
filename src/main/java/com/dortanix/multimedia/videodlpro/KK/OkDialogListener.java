/*
 * A click listener that dismisses its AlertDialog. SplashActivity puts it on the ok text of the
 * no-internet dialog, so ok only closes the dialog as well.
 */
package com.dortanix.multimedia.videodlpro.KK;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class OkDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public OkDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
