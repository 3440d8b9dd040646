// Stand-in for Firebase Realtime Database's EventRegistration (not served by any registry here).
package nd;

import java.util.concurrent.atomic.AtomicBoolean;

/** A registered listener: a is set once it is dropped, b is its event manager, c is set once registered. */
public abstract class i_2 {
    public final AtomicBoolean a = new AtomicBoolean();
    public x0_2 b;
    public boolean c;
}
