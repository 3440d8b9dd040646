// Stand-in for the Google Mobile Ads SDK's AdLoader.Builder set-up (not served by any registry here).
package d9;

import android.content.Context;

/** What new AdLoader.Builder(context, adUnitId) does: d(...) gives the builder. */
public final class i_2 {
    private final String adUnitId;

    public i_2(l_2 clientFactory, Context context, String adUnitId, ea.hz adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public e0_2 d(Context context, boolean unused) {
        return new e0_2(adUnitId);
    }
}
