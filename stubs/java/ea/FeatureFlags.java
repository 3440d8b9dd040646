// Stand-in for the Google Mobile Ads SDK's feature-flag registry, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

import android.content.Context;

/** The flags MobileAds initialisation reads. */
public final class FeatureFlags {
    /** Whether initialisation may run on a background thread. */
    public static final FeatureFlag INIT_ON_BG_THREAD = new FeatureFlag("gads:init_on_bg_thread", Boolean.FALSE);

    private FeatureFlags() {
    }

    /** Loads the flags; the stand-in has no remote flags, so every flag keeps its default. */
    public static void load(Context context) {
    }
}
