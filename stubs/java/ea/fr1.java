// Stand-in for the Google Mobile Ads SDK's internal utility object (not served by any registry here).
package ea;

/** The SDK's shared utility object; the app only takes a reference to it. */
public final class fr1 {
    fr1() {
    }
}
