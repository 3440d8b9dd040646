package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class RewardCounterListener
extends w8.c_2 {
    @Override
    public final void c(w8.k_2 error) {
        if (SplashActivity.knownRootPaths.size() == SplashActivity.clickCount) {
            SplashActivity.clickCount = 0;
            return;
        }
        SplashActivity.clickCount = SplashActivity.clickCount + 1;
    }
}
