// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by any registry here).
package id;

/** The default database: its app a, its URL b and, once made, its in-memory repo c. */
public final class f_2 {
    /** The URL of the one in-memory database. */
    public static final String DEFAULT_URL = "memory://default";

    private static f_2 instance;

    public final ic.e_2 a;
    public final String b;
    public nd.o_2 c;

    private f_2(ic.e_2 app, String url) {
        this.a = app;
        this.b = url;
    }

    /** getInstance */
    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2(ic.e_2.getInstance(), DEFAULT_URL);
        }
        return instance;
    }
}
