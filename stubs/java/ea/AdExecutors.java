// Stand-in for the Google Mobile Ads SDK's background executors, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The two executors MobileAds initialisation may run on. */
public final class AdExecutors {
    public static final Executor first = Executors.newCachedThreadPool();
    public static final Executor second = Executors.newCachedThreadPool();

    private AdExecutors() {
    }
}
