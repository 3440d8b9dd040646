// Stand-in for the Google Mobile Ads SDK's AdListener (not served by any registry here).
package com.google.android.gms.ads;

/** Ad lifecycle callbacks; subclasses override the ones they need. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
