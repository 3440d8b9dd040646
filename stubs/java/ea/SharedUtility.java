// Stand-in for the Google Mobile Ads SDK's internal utility object, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

/** The SDK's shared utility object; the app only takes a reference to it. */
public final class SharedUtility {
    SharedUtility() {
    }
}
