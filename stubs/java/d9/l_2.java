// Stand-in for the Google Mobile Ads SDK's client factory (not served by any registry here).
package d9;

/** Makes the SDK's remote clients. The stand-in has no remote side. */
public final class l_2 {
    l_2() {
    }
}
