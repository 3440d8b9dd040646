// Stand-in for the Google Mobile Ads SDK's initialisation status listener (not served by any registry here).
package d9;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Told when initialisation completes; hands each queued completion listener its call on the main looper. */
public final class m2_2 {
    private final n2_2 owner;

    public m2_2(n2_2 owner) {
        this.owner = owner;
    }

    public void a() {
        List<b9.c_2> listeners;
        synchronized (owner.a) {
            listeners = new ArrayList<>(owner.b);
            owner.b.clear();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (final b9.c_2 listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.a();
                }
            });
        }
    }
}
