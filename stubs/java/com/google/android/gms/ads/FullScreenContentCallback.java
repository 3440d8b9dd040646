// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served by any registry here).
package com.google.android.gms.ads;

/** Callbacks of a full-screen ad once it is shown; subclasses override the ones they need. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    /** The stand-in passes no AdError: it never shows an ad. */
    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
