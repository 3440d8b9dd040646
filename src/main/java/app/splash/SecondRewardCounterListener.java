/*
 * When a native banner ad fails to load, this advances SplashActivity.nativeBannerAdIndex,
 * wrapping to 0 only once it equals the size of nativeBannerAdIds: with 2 ids it goes 0, 1, 2, 0.
 */
package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SecondRewardCounterListener
extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        if (SplashActivity.nativeBannerAdIds.size() == SplashActivity.nativeBannerAdIndex) {
            SplashActivity.nativeBannerAdIndex = 0;
            return;
        }
        SplashActivity.nativeBannerAdIndex = SplashActivity.nativeBannerAdIndex + 1;
    }
}
