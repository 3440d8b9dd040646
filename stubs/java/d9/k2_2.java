// Stand-in for the Google Mobile Ads SDK's task that initialises on the second background executor (not served by any registry here).
package d9;

import android.content.Context;

/** Runs MobileAds initialisation (n2_2.d) on the executor it is given to. */
public final class k2_2 implements Runnable {
    private final n2_2 owner;
    private final Context context;

    public k2_2(n2_2 owner, Context context, b9.c_2 listener) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.d(context);
    }
}
