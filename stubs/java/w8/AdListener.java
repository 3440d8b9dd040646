// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdListener, under the package name the app's code calls (not served by any registry here).
package w8;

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
