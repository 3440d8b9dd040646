// Stand-in for the Google Mobile Ads SDK's AdLoader (not served by any registry here).
package w8;

import android.content.Context;

import d9.AdLoaderCore;

/** Loads native ads through the loader its builder made. */
public final class d_2 {
    private final AdLoaderCore core;

    public d_2(Context context, AdLoaderCore core) {
        this.core = core;
    }

    /** loadAd */
    public void a(e_2 request) {
        core.load(request);
    }
}
