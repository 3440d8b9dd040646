// Stand-in for the Google Mobile Ads SDK's task that creates the internal side of AdLoader.Builder, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import android.content.Context;

import ea.MediationAdapterCreator;

/** What new AdLoader.Builder(context, adUnitId) does: create(...) gives the builder. */
public final class AdLoaderBuilderCreator {
    private final String adUnitId;

    public AdLoaderBuilderCreator(AdClientFactory clientFactory, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilderCore create(Context context, boolean unused) {
        return new AdLoaderBuilderCore(adUnitId);
    }
}
