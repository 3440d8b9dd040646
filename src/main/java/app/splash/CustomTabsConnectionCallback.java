package app.splash;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.util.Log;

import com.dortanix.multimedia.videodlpro.ExtraActivity.SecondActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class CustomTabsConnectionCallback
extends q.j_2 {
    public final Activity activity;
    public final AdManager controller;
    public final AdManager.AdFinishListener closeCallback;
    public final r5.f_2 tabCallback;

    public CustomTabsConnectionCallback(AdManager adManager, CustomTabCloseCallback customTabCloseCallback, SecondActivity secondActivity, SecondActivity.Callbacks.FinishListener finishListener) {
        super();
        this.controller = adManager;
        this.tabCallback = customTabCloseCallback;
        this.activity = secondActivity;
        this.closeCallback = finishListener;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, q.h_2 client) {
        q.k_2 session = client.b(this.tabCallback);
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
            AdManager.handler.postDelayed(AdManager.pendingTask, 30000L);
            q.i_2.a_2 builder = new q.i_2.a_2(session);
            int color = f0.a_2.b(this.activity, R.color.colorPrimary);
            // Force the toolbar colour to be fully opaque
            builder.b.a = -16777216 | color;
            q.i_2 customTabsIntent = builder.a();
            customTabsIntent.a.setPackage("com.android.chrome");
            customTabsIntent.a(this.activity, Uri.parse(SplashActivity.appLanguage));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.e("====", "openChrome := onServiceDisconnected !");
        if (AdManager.pendingTask != null) {
            AdManager.handler.removeCallbacks(AdManager.pendingTask);
        }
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
