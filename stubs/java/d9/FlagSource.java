// Stand-in for the Google Mobile Ads SDK's feature-flag reader, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import ea.FeatureFlag;

/** Reads feature flags, as FlagSource.instance.reader.get(flag). */
public final class FlagSource {
    public static final FlagSource instance = new FlagSource();

    public final FlagReader reader = new FlagReader();

    private FlagSource() {
    }

    public static final class FlagReader {
        FlagReader() {
        }

        /** The flag's value: the stand-in has no remote flags, so it is the flag's default. */
        public Object get(FeatureFlag flag) {
            return flag.defaultValue;
        }
    }
}
