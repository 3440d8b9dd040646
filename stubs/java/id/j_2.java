// Stand-in for Firebase Realtime Database's task that adds an event registration (not served by any registry here).
package id;

/** Adds the registration to the reference's repo (addValueEventListener's last step). */
public final class j_2 implements Runnable {
    private final d_2 reference;
    private final nd.u0_2 registration;

    public j_2(d_2 reference, nd.u0_2 registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.a.addRegistration(registration);
    }
}
