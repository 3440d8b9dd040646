// Stand-in for the Google Mobile Ads SDK's holder of its client factory, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

/** The one holder of the client factory, as AdClientFactoryHolder.instance.clientFactory. */
public final class AdClientFactoryHolder {
    public static final AdClientFactoryHolder instance = new AdClientFactoryHolder();

    public final AdClientFactory clientFactory = new AdClientFactory();

    private AdClientFactoryHolder() {
    }
}
