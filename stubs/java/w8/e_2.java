// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (not served by any registry here).
package w8;

/** An ad request. It carries nothing: the stand-in never has an ad to return. */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    /** AdRequest.Builder: new e_2(builder) is its build(). */
    public static final class a_2 {
        public a_2() {
        }
    }
}
