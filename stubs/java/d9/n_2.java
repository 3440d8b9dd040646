// Stand-in for the Google Mobile Ads SDK's holder of its client factory (not served by any registry here).
package d9;

/** The one holder of the client factory, as n_2.f.b. */
public final class n_2 {
    public static final n_2 f = new n_2();

    public final l_2 b = new l_2();

    private n_2() {
    }
}
