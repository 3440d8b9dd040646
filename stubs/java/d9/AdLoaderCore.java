// Stand-in for the Google Mobile Ads SDK's internal ad loader interface, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import com.google.android.gms.ads.AdRequest;

/** What an AdLoader runs a request through. */
public interface AdLoaderCore {
    void load(AdRequest request);
}
