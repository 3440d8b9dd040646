// Stand-in for the Google Mobile Ads SDK's background executors (not served by any registry here).
package ea;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The two executors MobileAds initialisation may run on. */
public final class i70 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newCachedThreadPool();

    private i70() {
    }
}
