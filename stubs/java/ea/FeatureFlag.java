// Stand-in for the Google Mobile Ads SDK's feature-flag key, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

/** A flag name with the value it has when nothing overrides it. */
public final class FeatureFlag {
    public final String name;
    public final Object defaultValue;

    public FeatureFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
