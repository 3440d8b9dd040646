// Stand-in for the Google Mobile Ads SDK's compile-time switches for background initialisation (not served by any registry here).
package ea;

/** Two switches that allow initialising on the first or the second background executor. Both are off. */
public final class gr {
    public static final gr a = new gr(Boolean.FALSE);
    public static final gr b = new gr(Boolean.FALSE);

    private final Object value;

    private gr(Object value) {
        this.value = value;
    }

    /** The switch's value (a Boolean). */
    public Object d() {
        return value;
    }
}
