// Stand-in for Firebase Realtime Database's FirebaseDatabase as the payment log reaches it (not served by any registry here).
package id;

/**
 * The database the payment log is written to: its app (settings, null before Firebase is
 * initialised), its URL (info) and, once made, its in-memory repo (client). It is the same
 * in-memory database that id.f_2 gives.
 */
public final class PaymentClientHolder {
    private static PaymentClientHolder instance;

    public final ic.e_2 settings;
    public final String info;
    public nd.o_2 client;

    private PaymentClientHolder(ic.e_2 settings, String info) {
        this.settings = settings;
        this.info = info;
    }

    public static synchronized PaymentClientHolder getInstance() {
        if (instance == null) {
            instance = new PaymentClientHolder(ic.e_2.getInstance(), f_2.DEFAULT_URL);
        }
        return instance;
    }
}
