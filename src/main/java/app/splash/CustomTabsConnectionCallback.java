/*
 * Once the custom tabs service binds, this opens a session that reports to the close callback,
 * then schedules a task on AdManager's shared handler that sets loadAttempts to 1. It then
 * launches the link held in SplashActivity in a tab tinted with the app's primary colour. The task
 * is kept in the static AdManager.pendingTask so that both the tab-close path and
 * onServiceDisconnected can cancel it. Both paths also share the same release step: reset loading,
 * call the finish listener, and zero loadAttempts, but only if the task had fired.
 */
package app.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.dortanix.multimedia.videodlpro.ExtraActivity.SecondActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class CustomTabsConnectionCallback
extends CustomTabsServiceConnection {
    public final Activity activity;
    public final AdManager controller;
    public final AdManager.AdFinishListener closeCallback;
    public final CustomTabsCallback tabCallback;

    public CustomTabsConnectionCallback(AdManager adManager, CustomTabCloseCallback customTabCloseCallback, SecondActivity secondActivity, AdManager.AdFinishListener finishListener) {
        super();
        this.controller = adManager;
        this.tabCallback = customTabCloseCallback;
        this.activity = secondActivity;
        this.closeCallback = finishListener;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
        // If no session can be created, nothing is scheduled or launched, so the tab never opens
        // and loadAttempts is not touched.
        CustomTabsSession session = client.newSession(this.tabCallback);
        if (session != null) {
            Log.e("====", "onCustomTabsServiceConnected := onCustomTabsServiceConnected !");
            // After 30 seconds the user counts as having stayed on the page
            AdManager.pendingTask = new Runnable() {
                @Override
                public final void run() {
                    Log.e("====", "openChrome := 30 seconds elapsed !");
                    CustomTabsConnectionCallback.this.controller.loadAttempts = 1;
                    Log.e("userCount", String.valueOf(1));
                }
            };
            // If the tab closes or the service disconnects before this delay, the task is removed
            // and never runs.
            AdManager.handler.postDelayed(AdManager.pendingTask, 30000L);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(session);
            int color = ContextCompat.getColor(this.activity, R.color.colorPrimary);
            // Force the toolbar colour to be fully opaque
            builder.setToolbarColor(-16777216 | color);
            CustomTabsIntent customTabsIntent = builder.build();
            // Pinning the package sends the launch to that one browser instead of a chooser or the
            // default handler.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this.activity, Uri.parse(SplashActivity.qurekaLink));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.e("====", "openChrome := onServiceDisconnected !");
        if (AdManager.pendingTask != null) {
            AdManager.handler.removeCallbacks(AdManager.pendingTask);
        }
        // Same guard as the tab-close path: whichever of the two runs first zeros loadAttempts, so
        // the second finds 0 and skips the listener call.
        if (this.controller.loadAttempts == 1) {
            this.controller.loading = false;
            if (this.closeCallback != null) {
                this.closeCallback.onFinished();
                AdManager.finishListener = null;
            }
            this.controller.loadAttempts = 0;
        }
    }
}
