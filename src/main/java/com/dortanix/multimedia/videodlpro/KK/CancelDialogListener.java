/*
 * A click listener that dismisses the AlertDialog given to its constructor. SplashActivity puts it
 * on the cancel text of its no-internet dialog.
 */
package com.dortanix.multimedia.videodlpro.KK;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
