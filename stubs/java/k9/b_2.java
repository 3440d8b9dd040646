// Stand-in for the Google Mobile Ads SDK's NativeAd and NativeAd.OnNativeAdLoadedListener (not served by any registry here).
package k9;

/** A native ad. The stand-in never loads one. */
public abstract class b_2 {
    /** OnNativeAdLoadedListener */
    public interface c_2 {
        /** onNativeAdLoaded */
        void a(ea.u10 ad);
    }
}
