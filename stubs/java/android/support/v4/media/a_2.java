// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (not served by any registry here).
package android.support.v4.media;

/** Callbacks of a full-screen ad once it is shown; subclasses override the ones they need. */
public abstract class a_2 {
    /** onAdDismissedFullScreenContent */
    public void l() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void n() {
    }

    /** onAdImpression */
    public void o() {
    }

    /** onAdShowedFullScreenContent */
    public void q() {
    }
}
