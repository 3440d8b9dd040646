// Stand-in for the Google Mobile Ads SDK's empty ad loader body (not served by any registry here).
package d9;

/** What the empty loader (w2_2) is made from when building a real one failed. */
public final class x2_2 {
    public x2_2() {
    }
}
