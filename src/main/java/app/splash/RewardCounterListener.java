package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class RewardCounterListener
extends w8.AdListener {
    @Override
    public final void onAdFailedToLoad(w8.LoadAdError error) {
        if (SplashActivity.knownRootPaths.size() == SplashActivity.clickCount) {
            SplashActivity.clickCount = 0;
            return;
        }
        SplashActivity.clickCount = SplashActivity.clickCount + 1;
    }
}
