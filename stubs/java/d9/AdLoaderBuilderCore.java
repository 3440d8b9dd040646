// Stand-in for the Google Mobile Ads SDK's internal side of AdLoader.Builder, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import ea.NativeAdLoadedListenerWrapper;

/**
 * Collects the native-ad listener and the ad listener, and builds the loader. No native ad is
 * ever available: each load of the built loader reports "no fill" to the ad listener on the main
 * looper.
 */
public final class AdLoaderBuilderCore {
    public final String adUnitId;
    private NativeAdLoadedListenerWrapper nativeAdListener;
    private AdListenerWrapper adListener;

    AdLoaderBuilderCore(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void forNativeAd(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void withAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public AdLoaderCore build() throws RemoteException {
        final AdListenerWrapper listener = adListener;
        return new AdLoaderCore() {
            @Override
            public void load(AdRequest request) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.listener.onAdFailedToLoad(LoadAdError.noFill());
                        }
                    }
                });
            }
        };
    }
}
