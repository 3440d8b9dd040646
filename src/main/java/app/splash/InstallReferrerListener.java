/*
 * Classifies the install as organic or not from the Play install referrer. It normalises the
 * referrer string, stores the result as a boolean in the supplied preferences editor, and passes 1
 * or 2 to MyApplication.setUtmSource.
 */
package app.splash;

import android.content.SharedPreferences;
import android.util.Log;

import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerListener
implements InstallReferrerStateListener {
    public final MyApplication application;
    public final SharedPreferences.Editor editor;

    public InstallReferrerListener(MyApplication myApplication, SharedPreferences.Editor editor) {
        this.application = myApplication;
        this.editor = editor;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        String referrer;
        // Response code 0 reads the referrer through the application's client, and a read error
        // gives an empty string; any other code is treated as organic.
        if (responseCode == 0) {
            try {
                referrer = this.application.referrerClient.getInstallReferrer().getInstallReferrer();
            } catch (Exception e) {
                e.printStackTrace();
                referrer = "";
            }
        } else {
            referrer = "utm_source=google-play&utm_medium=organic";
        }
        // Unset, NA and empty referrers are folded into the organic string, all compared
        // case-insensitively.
        if (referrer.equalsIgnoreCase("utm_source=(not%20set)&utm_medium=(not%20set)") || referrer.equalsIgnoreCase("NA") || referrer.equalsIgnoreCase("")) {
            referrer = "utm_source=google-play&utm_medium=organic";
        }
        // Organic installs store false and set source 1; every other referrer stores true and sets
        // source 2.
        if (referrer.equalsIgnoreCase("utm_source=google-play&utm_medium=organic")) {
            this.editor.putBoolean("dexerto", false);
            this.editor.apply();
            MyApplication.setUtmSource(1);
            return;
        }
        this.editor.putBoolean("dexerto", true);
        this.editor.apply();
        MyApplication.setUtmSource(2);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A lost connection sets source 1 without writing the preference.
        Log.e("TAG", "disconnected");
        MyApplication.setUtmSource(1);
    }
}
