// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not served by any registry here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Result of an interstitial load; subclasses override both. */
public abstract class InterstitialAdLoadCallback {
    /** Called with the InterstitialAd that loaded. */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
