/*
 * Returns whether an active network is connected or connecting. If not, it shows the no-internet
 * alert, where the positive button opens wireless settings and the negative one dismisses it.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.dortanix.multimedia.videodlpro.R;

public final class NetworkChecker {
    public static boolean checkConnectivity(FragmentActivity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            // The dialog is shown as a side effect, and false is returned at once without waiting
            // for the user's choice.
            AlertDialogs.show(context, context.getResources().getString(R.string.alert), context.getResources().getString(R.string.no_internet_message), context.getResources().getString(R.string.alert_exit_yes), context.getResources().getString(R.string.alert_exit_no), new SettingsAlertListener(context));
            return false;
        }
    }
}
