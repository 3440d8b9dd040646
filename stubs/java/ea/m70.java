// Stand-in for the Google Mobile Ads SDK's holder of its shared utility object (not served by any registry here).
package ea;

/** Holds the one shared utility object. */
public final class m70 {
    public static final fr1 b = new fr1();

    private m70() {
    }
}
