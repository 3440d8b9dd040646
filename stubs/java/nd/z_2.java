// Stand-in for Firebase Realtime Database's repo manager (not served by any registry here).
package nd;

import java.util.HashMap;
import java.util.Map;

/** Gives the one in-memory repo of each database URL. */
public final class z_2 {
    private static final Map<String, o_2> repos = new HashMap<>();

    private z_2() {
    }

    public static synchronized o_2 a(String url, ic.e_2 app) {
        o_2 repo = repos.get(url);
        if (repo == null) {
            repo = new o_2(url);
            repos.put(url, repo);
        }
        return repo;
    }
}
