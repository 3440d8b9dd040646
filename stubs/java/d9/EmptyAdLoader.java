// Stand-in for the Google Mobile Ads SDK's empty ad loader, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import com.google.android.gms.ads.AdRequest;

/** The loader used when building one failed: a load does nothing. */
public final class EmptyAdLoader implements AdLoaderCore {
    public EmptyAdLoader(EmptyAdLoaderBody body) {
    }

    @Override
    public void load(AdRequest request) {
    }
}
