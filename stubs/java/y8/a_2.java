// Stand-in for the Google Mobile Ads SDK's AppOpenAd and its AppOpenAdLoadCallback (not served by any registry here).
package y8;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An app-open ad. No ad is ever available: every load reports "no fill" on the main looper, so
 * no instance is ever handed out and nothing is ever shown.
 */
public abstract class a_2 {
    /** load */
    public static void a(Context context, String adUnitId, w8.e_2 request, final a_3 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.m(w8.k_2.noFill());
            }
        });
    }

    /** setFullScreenContentCallback */
    public abstract void b(android.support.v4.media.a_2 callback);

    /** show */
    public abstract void c(Activity activity);

    /** AppOpenAdLoadCallback; subclasses override both. */
    public abstract static class a_3 {
        /** onAdLoaded, with the y8.a_2 that loaded. */
        public void p(Object ad) {
        }

        /** onAdFailedToLoad */
        public void m(w8.k_2 error) {
        }
    }
}
