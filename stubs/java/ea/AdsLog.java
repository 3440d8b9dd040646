// Stand-in for the Google Mobile Ads SDK's internal logger, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

import android.util.Log;

/** Writes the SDK's messages to the Android log under the tag "Ads". */
public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
