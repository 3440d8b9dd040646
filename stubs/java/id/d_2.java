// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry here).
package id;

/** A location in the in-memory database: its repo a, its path b and its query parameters c. */
public class d_2 {
    public final nd.o_2 a;
    public final nd.k_2 b;
    public final sd.QueryParams c = sd.QueryParams.DEFAULT;

    public d_2(nd.o_2 repo, nd.k_2 path) {
        this.a = repo;
        this.b = path;
    }
}
