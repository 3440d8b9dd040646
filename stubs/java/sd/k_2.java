// Stand-in for Firebase Realtime Database's QuerySpec (not served by any registry here).
package sd;

/** A query: its path a and its parameters. */
public final class k_2 {
    public final nd.k_2 a;
    public final QueryParams params;

    public k_2(nd.k_2 path, QueryParams params) {
        this.a = path;
        this.params = params;
    }

    /** The default query at a path. */
    public static k_2 a(nd.k_2 path) {
        return new k_2(path, QueryParams.DEFAULT);
    }

    /** Whether this is the default query. */
    public boolean b() {
        return params.isDefault();
    }
}
