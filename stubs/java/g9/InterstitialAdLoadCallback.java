// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback, under the package name the app's code calls (not served by any registry here).
package g9;

import w8.LoadAdError;

/** Result of an interstitial load; subclasses override both. */
public abstract class InterstitialAdLoadCallback {
    /** Called with the InterstitialAd that loaded. */
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
