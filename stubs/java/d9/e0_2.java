// Stand-in for the Google Mobile Ads SDK's AdLoader.Builder (not served by any registry here).
package d9;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Collects the native-ad listener and the ad listener, and builds the loader. No native ad is
 * ever available: each load of the built loader reports "no fill" to the ad listener on the main
 * looper.
 */
public final class e0_2 {
    public final String adUnitId;
    private ea.v10 nativeAdListener;
    private m3_2 adListener;

    e0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** forNativeAd */
    public void n3(ea.v10 listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    /** withAdListener */
    public void I0(m3_2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** build */
    public AdLoaderCore c() throws RemoteException {
        final m3_2 listener = adListener;
        return new AdLoaderCore() {
            @Override
            public void load(w8.e_2 request) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.listener.c(w8.k_2.noFill());
                        }
                    }
                });
            }
        };
    }
}
