// Stand-in for the Google Mobile Ads SDK's NativeAd and NativeAd.OnNativeAdLoadedListener (not served by any registry here).
package com.google.android.gms.ads.nativead;

/** A native ad. The stand-in never loads one. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
