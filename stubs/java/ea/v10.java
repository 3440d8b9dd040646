// Stand-in for the Google Mobile Ads SDK's wrapper of a native-ad-loaded listener (not served by any registry here).
package ea;

/** Carries the app's native-ad-loaded listener into the ad loader builder. */
public final class v10 {
    public final k9.b_2.c_2 listener;

    public v10(k9.b_2.c_2 listener) {
        this.listener = listener;
    }
}
