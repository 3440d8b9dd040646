// Stand-in for the Google Mobile Ads SDK's mediation adapter creator, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

/** Creates mediation adapters. The stand-in has none. */
public final class MediationAdapterCreator {
    public MediationAdapterCreator() {
    }
}
