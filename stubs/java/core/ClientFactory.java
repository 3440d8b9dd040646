// Stand-in for Firebase Realtime Database's repo manager as the payment log reaches it (not served by any registry here).
package core;

/** Gives the in-memory repo of a database URL (the same one nd.z_2 gives). */
public final class ClientFactory {
    private ClientFactory() {
    }

    public static nd.o_2 create(ic.e_2 settings, String info) {
        return nd.z_2.a(info, settings);
    }
}
