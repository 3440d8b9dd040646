// Stand-in for Firebase Realtime Database's ValueEventRegistration (not served by any registry here).
package nd;

/** A value listener registered on a query (f). */
public final class u0_2 extends i_2 {
    public final o_2 repo;
    public final id.m_2 listener;
    public final sd.k_2 f;

    public u0_2(o_2 repo, id.m_2 listener, sd.k_2 spec) {
        this.repo = repo;
        this.listener = listener;
        this.f = spec;
    }

    /** The same listener on another query. */
    public u0_2 a(sd.k_2 spec) {
        return new u0_2(repo, listener, spec);
    }
}
