/*
 * Handles the buttons of the no-internet alert. Negative closes the dialog; positive closes it and
 * opens the system wireless settings. The neutral callback does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

public final class SettingsAlertListener implements AlertDialogs.AlertDialogListener {
    public final Context context;
    /**
     * Requires an activity, so the settings screen can be started from this context without adding
     * a new-task flag.
     */
    public SettingsAlertListener(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public void onNeutralClick(Dialog dialog) {
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
