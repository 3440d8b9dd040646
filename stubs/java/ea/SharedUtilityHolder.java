// Stand-in for the Google Mobile Ads SDK's holder of its shared utility object, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

/** Holds the one shared utility object. */
public final class SharedUtilityHolder {
    public static final SharedUtility utility = new SharedUtility();

    private SharedUtilityHolder() {
    }
}
