// Stand-in for Firebase Realtime Database's event registration manager (not served by any registry here).
package nd;

import java.util.HashMap;
import java.util.List;

/** Indexes the registrations by registration (a); b is the one manager. */
public final class x0_2 {
    public static final x0_2 b = new x0_2();

    public final HashMap<i_2, List<i_2>> a = new HashMap<>();

    private x0_2() {
    }
}
