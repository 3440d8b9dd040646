// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served by any registry here).
package g9;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial ad. No ad is ever available: every load reports "no fill" on the main looper,
 * so no instance is ever handed out and nothing is ever shown.
 */
public abstract class a_2 {
    /** load */
    public static void a(Context context, String adUnitId, w8.e_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.m(w8.k_2.noFill());
            }
        });
    }

    /** show */
    public abstract void d(Activity activity);

    /** setFullScreenContentCallback */
    public abstract void b(android.support.v4.media.a_2 callback);
}
