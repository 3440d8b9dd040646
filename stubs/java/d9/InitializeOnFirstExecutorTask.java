// Stand-in for the Google Mobile Ads SDK's task that initialises on the first background executor, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Runs MobileAds initialisation (MobileAdsManager.completeInitialization) on the executor it is given to. */
public final class InitializeOnFirstExecutorTask implements Runnable {
    private final MobileAdsManager owner;
    private final Context context;

    public InitializeOnFirstExecutorTask(MobileAdsManager owner, Context context, OnInitializationCompleteListener listener) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.completeInitialization(context);
    }
}
