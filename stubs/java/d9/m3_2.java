// Stand-in for the Google Mobile Ads SDK's wrapper of an AdListener (not served by any registry here).
package d9;

/** Carries the app's AdListener into the ad loader builder. */
public final class m3_2 {
    public final w8.c_2 listener;

    public m3_2(w8.c_2 listener) {
        this.listener = listener;
    }
}
