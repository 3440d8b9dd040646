package app.premium;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the ad-free period that PremiumActivity stores after a successful payment. While that
 * period is running no ads show and the premium offer is hidden; once it has ended both come back.
 */
public final class PremiumChecker {

    /**
     * True while a purchase is recorded and its end time is still ahead.
     */
    public static boolean isPaidPeriodRunning(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ads_removal_preferences", Context.MODE_PRIVATE);
        return preferences.getBoolean("ads_removal_validity_purchased", false)
                && preferences.getLong("ads_removal_validity_time", 0L) > System.currentTimeMillis();
    }

    public static boolean canShowAds(Context context) {
        return !isPaidPeriodRunning(context);
    }

    /**
     * Whether the premium offer is shown.
     */
    public static boolean isAvailable(Context context) {
        return !isPaidPeriodRunning(context);
    }
}
