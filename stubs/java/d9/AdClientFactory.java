// Stand-in for the Google Mobile Ads SDK's client factory, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

/** Makes the SDK's remote clients. The stand-in has no remote side. */
public final class AdClientFactory {
    AdClientFactory() {
    }
}
