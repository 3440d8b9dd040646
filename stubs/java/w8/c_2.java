// Stand-in for the Google Mobile Ads SDK's AdListener (not served by any registry here).
package w8;

/** Ad lifecycle callbacks; subclasses override the ones they need. */
public abstract class c_2 {
    /** onAdClosed */
    public void b() {
    }

    /** onAdFailedToLoad */
    public void c(k_2 error) {
    }

    /** onAdImpression */
    public void d() {
    }

    /** onAdLoaded */
    public void e() {
    }

    /** onAdOpened */
    public void f() {
    }

    /** onAdClicked */
    public void r0() {
    }
}
