package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SecondRewardCounterListener
extends w8.AdListener {
    @Override
    public final void onAdFailedToLoad(w8.LoadAdError error) {
        if (SplashActivity.rootBinaryPaths.size() == SplashActivity.errorCount) {
            SplashActivity.errorCount = 0;
            return;
        }
        SplashActivity.errorCount = SplashActivity.errorCount + 1;
    }
}
