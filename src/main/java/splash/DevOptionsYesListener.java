package splash;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

/**
 * Yes on the developer-options dialog: opens the developer settings so they can be turned off,
 * and closes the splash, which checks again on the next start.
 */
public final class DevOptionsYesListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final AlertDialog dialog;

    public DevOptionsYesListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        SplashActivity.openDeveloperSettings(activity);
        activity.finish();
    }
}
