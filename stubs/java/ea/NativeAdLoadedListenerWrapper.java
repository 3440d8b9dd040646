// Stand-in for the Google Mobile Ads SDK's wrapper of a native-ad-loaded listener, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

import com.google.android.gms.ads.nativead.NativeAd;

/** Carries the app's native-ad-loaded listener into the ad loader builder. */
public final class NativeAdLoadedListenerWrapper {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
