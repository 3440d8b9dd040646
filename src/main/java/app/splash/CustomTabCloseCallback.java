package app.splash;

import android.os.Bundle;
import android.util.Log;

import com.dortanix.multimedia.videodlpro.ExtraActivity.SecondActivity;

public final class CustomTabCloseCallback
extends r5.f_2 {
    public final AdManager.AdFinishListener callback;
    public final AdManager controller;

    public CustomTabCloseCallback(AdManager adManager, SecondActivity.Callbacks.FinishListener finishListener) {
        super(null);
        this.controller = adManager;
        this.callback = finishListener;
    }

    @Override
    public final void a(int event, Bundle bundle) {
        if (event == 6) {
            Log.e("CustomTab", "Custom Tab Closed");
            Log.e("====", "openChrome 2:= onServiceDisconnected !");
            if (AdManager.pendingTask != null) {
                AdManager.handler.removeCallbacks(AdManager.pendingTask);
            }
            Log.e("userCount", String.valueOf(this.controller.loadAttempts));
            if (this.controller.loadAttempts == 1) {
                this.controller.loading = false;
                if (this.callback != null) {
                    this.callback.onFinished();
                    AdManager.finishListener = null;
                }
                this.controller.loadAttempts = 0;
            }
        }
    }
}
