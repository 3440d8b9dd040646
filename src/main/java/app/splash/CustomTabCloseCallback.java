/*
 * Watches navigation events from the custom tab session. When the tab closes, it cancels the
 * pending task shared through AdManager. If that task has already fired, it also releases the
 * loading flag and calls the finish listener once.
 */
package app.splash;

import android.os.Bundle;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsCallback;

import com.dortanix.multimedia.videodlpro.ExtraActivity.SecondActivity;

public final class CustomTabCloseCallback
extends CustomTabsCallback {
    public final AdManager.AdFinishListener callback;
    public final AdManager controller;

    public CustomTabCloseCallback(AdManager adManager, AdManager.AdFinishListener finishListener) {
        super();
        this.controller = adManager;
        this.callback = finishListener;
    }

    @Override
    public final void onNavigationEvent(int event, Bundle bundle) {
        // Only event code 6 is acted on; the logs treat it as the tab closing.
        if (event == 6) {
            Log.e("CustomTab", "Custom Tab Closed");
            Log.e("====", "openChrome 2:= onServiceDisconnected !");
            if (AdManager.pendingTask != null) {
                AdManager.handler.removeCallbacks(AdManager.pendingTask);
            }
            Log.e("userCount", String.valueOf(this.controller.loadAttempts));
            // loadAttempts becomes 1 when the 30-second task in CustomTabsConnectionCallback runs,
            // so a tab closed earlier leaves the loading flag and the listener untouched.
            if (this.controller.loadAttempts == 1) {
                this.controller.loading = false;
                if (this.callback != null) {
                    this.callback.onFinished();
                    AdManager.finishListener = null;
                }
                // Resetting to 0 means a second close or disconnect event fails the check above
                // and does nothing.
                this.controller.loadAttempts = 0;
            }
        }
    }
}
