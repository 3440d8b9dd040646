// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served by any registry here).
package w8;

/** Why an ad did not load. The stand-in only ever reports "no fill". */
public final class k_2 {
    /** The SDK's code for a request that succeeded but had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static k_2 noFill() {
        return new k_2(ERROR_CODE_NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
