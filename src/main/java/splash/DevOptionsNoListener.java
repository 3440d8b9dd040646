package splash;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

/**
 * No on the developer-options dialog: the app is not used while they are on, so the splash closes.
 */
public final class DevOptionsNoListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final AlertDialog dialog;

    public DevOptionsNoListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
