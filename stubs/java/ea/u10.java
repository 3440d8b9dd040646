// Stand-in for the Google Mobile Ads SDK's native ad implementation (not served by any registry here).
package ea;

/** The concrete native ad the SDK hands to its listeners. The stand-in never makes one. */
public final class u10 extends k9.b_2 {
    private u10() {
    }
}
