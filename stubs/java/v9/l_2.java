// Stand-in for the Google Play services Preconditions used by the Mobile Ads SDK (not served by any registry here).
package v9;

/** checkNotNull */
public final class l_2 {
    private l_2() {
    }

    public static <T> T j(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
