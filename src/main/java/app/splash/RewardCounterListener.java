/*
 * When a native ad fails to load, this advances SplashActivity.nativeAdIndex, wrapping to 0 only
 * once the index equals the size of nativeAdIds: with 2 ids it goes 0, 1, 2, 0.
 */
package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class RewardCounterListener
extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        if (SplashActivity.nativeAdIds.size() == SplashActivity.nativeAdIndex) {
            SplashActivity.nativeAdIndex = 0;
            return;
        }
        SplashActivity.nativeAdIndex = SplashActivity.nativeAdIndex + 1;
    }
}
