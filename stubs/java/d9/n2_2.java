// Stand-in for the Google Mobile Ads SDK's MobileAds initialisation manager (not served by any registry here).
package d9;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The state behind MobileAds.initialize: the lock a, the queued completion listeners b, the flags
 * c (initialising) and d (initialised), the set-up lock e, the settings manager f and the request
 * configuration g. d(context) completes initialisation, and the status listener registered on f
 * hands each queued listener its completion on the main looper.
 */
public final class n2_2 {
    private static n2_2 instance;

    public final Object a = new Object();
    public final ArrayList<b9.c_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Settings f;
    /** The request configuration; the stand-in keeps no settings in it. */
    public final Object g = new Object();

    private n2_2() {
    }

    public static synchronized n2_2 b() {
        if (instance == null) {
            instance = new n2_2();
        }
        return instance;
    }

    /** The initialisation status: true once initialised. */
    public final Object a() {
        synchronized (a) {
            return d;
        }
    }

    /** Makes the settings manager. */
    public final void e(Context context) {
        if (f == null) {
            f = new Settings();
        }
    }

    /** Initialises now, on the calling thread. */
    public final void d(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        if (f != null && f.statusListener != null) {
            f.statusListener.a();
        }
    }

    /** The settings manager. */
    public static final class Settings {
        m2_2 statusListener;

        Settings() {
        }

        /** Registers the listener told when initialisation completes. */
        public void S3(m2_2 listener) throws RemoteException {
            this.statusListener = listener;
        }

        /** Sets the mediation adapter creator; the stand-in has no adapters. */
        public void f2(ea.hz adapterCreator) throws RemoteException {
        }
    }
}
