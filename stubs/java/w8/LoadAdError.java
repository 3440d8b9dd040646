// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError, under the package name the app's code calls (not served by any registry here).
package w8;

/** Why an ad did not load. The stand-in only ever reports "no fill". */
public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
