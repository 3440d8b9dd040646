// Stand-in for the Google Mobile Ads SDK's wrapper of an AdListener, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import com.google.android.gms.ads.AdListener;

/** Carries the app's AdListener into the ad loader builder. */
public final class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
