// Stand-in for the Google Mobile Ads SDK's initialisation status listener, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/** Told when initialisation completes; hands each queued completion listener its call on the main looper. */
public final class InitializationStatusListener {
    private final MobileAdsManager owner;

    public InitializationStatusListener(MobileAdsManager owner) {
        this.owner = owner;
    }

    public void onInitializationFinished() {
        List<OnInitializationCompleteListener> listeners;
        synchronized (owner.lock) {
            listeners = new ArrayList<>(owner.pendingListeners);
            owner.pendingListeners.clear();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (final OnInitializationCompleteListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationComplete();
                }
            });
        }
    }
}
