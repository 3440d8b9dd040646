package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SecondRewardCounterListener
extends w8.AdListener {
    @Override
    public final void onAdFailedToLoad(w8.LoadAdError error) {
        if (SplashActivity.nativeBannerAdIds.size() == SplashActivity.nativeBannerAdIndex) {
            SplashActivity.nativeBannerAdIndex = 0;
            return;
        }
        SplashActivity.nativeBannerAdIndex = SplashActivity.nativeBannerAdIndex + 1;
    }
}
