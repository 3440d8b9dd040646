// Stand-in for the Google Mobile Ads SDK's internal logger (not served by any registry here).
package ea;

import android.util.Log;

/** Writes the SDK's messages to the Android log under the tag "Ads". */
public final class r70 {
    private static final String TAG = "Ads";

    private r70() {
    }

    /** debug */
    public static void b(String message) {
        Log.d(TAG, message);
    }

    /** error */
    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** warning */
    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
