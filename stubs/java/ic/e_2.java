// Stand-in for Firebase's FirebaseApp (not served by any registry here).
package ic;

import android.content.Context;

/** The default Firebase app, made by g(context) (initializeApp). */
public final class e_2 {
    private static e_2 defaultApp;

    public final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    /** initializeApp: makes the default app once and returns it. */
    public static synchronized e_2 g(Context context) {
        if (defaultApp == null) {
            defaultApp = new e_2(context.getApplicationContext());
        }
        return defaultApp;
    }

    /** The default app, or null before g(context). */
    public static synchronized e_2 getInstance() {
        return defaultApp;
    }
}
