package app.splash;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

public final class SecondRewardCounterListener
extends w8.c_2 {
    @Override
    public final void c(w8.k_2 error) {
        if (SplashActivity.rootBinaryPaths.size() == SplashActivity.errorCount) {
            SplashActivity.errorCount = 0;
            return;
        }
        SplashActivity.errorCount = SplashActivity.errorCount + 1;
    }
}
