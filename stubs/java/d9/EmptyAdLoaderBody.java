// Stand-in for the Google Mobile Ads SDK's empty ad loader body, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

/** What the EmptyAdLoader is made from when building a real one failed. */
public final class EmptyAdLoaderBody {
    public EmptyAdLoaderBody() {
    }
}
