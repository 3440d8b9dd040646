// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served by any registry here).
package com.google.android.gms.ads.initialization;

/** Called on the main looper once MobileAds initialisation has completed; the stand-in passes no status. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
