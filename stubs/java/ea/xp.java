// Stand-in for the Google Mobile Ads SDK's feature-flag registry (not served by any registry here).
package ea;

import android.content.Context;

/** The flags MobileAds initialisation reads. */
public final class xp {
    /** Whether initialisation may run on a background thread. */
    public static final mp H7 = new mp("gads:init_on_bg_thread", Boolean.FALSE);

    private xp() {
    }

    /** Loads the flags; the stand-in has no remote flags, so every flag keeps its default. */
    public static void b(Context context) {
    }
}
