// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (not served by any registry here).
package g9;

/** Result of an interstitial load; subclasses override both. */
public abstract class b_2 {
    /** onAdLoaded, with the g9.a_2 that loaded. */
    public void p(Object ad) {
    }

    /** onAdFailedToLoad */
    public void m(w8.k_2 error) {
    }
}
