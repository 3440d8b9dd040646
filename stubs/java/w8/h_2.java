// Stand-in for the Google Mobile Ads SDK's AdView (not served by any registry here).
package w8;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view. No banner ever loads: every load reports "no fill" on the main looper. */
public final class h_2 extends FrameLayout {
    private f_2 adSize;
    private String adUnitId;
    private c_2 adListener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd: the failure goes to the listener set by then. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.c(k_2.noFill());
                }
            }
        });
    }
}
