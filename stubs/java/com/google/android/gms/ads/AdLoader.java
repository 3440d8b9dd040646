// Stand-in for the Google Mobile Ads SDK's AdLoader (not served by any registry here).
package com.google.android.gms.ads;

import android.content.Context;

import d9.AdLoaderCore;

/** Loads native ads through the loader its builder made. */
public final class AdLoader {
    private final AdLoaderCore core;

    public AdLoader(Context context, AdLoaderCore core) {
        this.core = core;
    }

    public void loadAd(AdRequest request) {
        core.load(request);
    }
}
