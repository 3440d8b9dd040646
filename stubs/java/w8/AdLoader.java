// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdLoader, under the package name the app's code calls (not served by any registry here).
package w8;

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
