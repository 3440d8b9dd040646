package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class RewardCounterListener
extends w8.AdListener {
    @Override
    public final void onAdFailedToLoad(w8.LoadAdError error) {
        if (SplashActivity.nativeAdIds.size() == SplashActivity.nativeAdIndex) {
            SplashActivity.nativeAdIndex = 0;
            return;
        }
        SplashActivity.nativeAdIndex = SplashActivity.nativeAdIndex + 1;
    }
}
