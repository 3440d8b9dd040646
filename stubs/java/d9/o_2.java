// Stand-in for the Google Mobile Ads SDK's flag reader (not served by any registry here).
package d9;

/** Reads feature flags, as o_2.d.c.a(key). */
public final class o_2 {
    public static final o_2 d = new o_2();

    public final FlagReader c = new FlagReader();

    private o_2() {
    }

    public static final class FlagReader {
        FlagReader() {
        }

        /** The flag's value: the stand-in has no remote flags, so it is the key's default. */
        public Object a(ea.mp key) {
            return key.defaultValue;
        }
    }
}
