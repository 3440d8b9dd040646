/*
 * Stores each loaded native ad in the static AdManager.nativeBannerAd, replacing the previous one.
 */
package app.splash;

import com.google.android.gms.ads.nativead.NativeAd;

public final class SecondaryAdSlotSetter
implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AdManager.nativeBannerAd = ad;
    }
}
