package app.splash;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * What AdManager falls back to when no ad could be loaded. The app has no ads of its own to put in
 * their place, so an ad slot is left empty and a missing full-screen ad is simply skipped.
 */
public final class ActivityHelper {

    public static void showFallbackBannerAd(Activity activity, LinearLayout adContainer) {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    public static void showFallbackNativeAd(Activity activity, LinearLayout adContainer) {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    public static void showFallbackInterstitial(Activity activity) {
    }

    public static void onAdFailed(Activity activity) {
    }
}
