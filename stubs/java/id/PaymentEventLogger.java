// Stand-in for Firebase Realtime Database's DatabaseReference as the payment log uses it (not served by any registry here).
package id;

/** A location in the in-memory database: child, newEntry (push) and write (setValue). */
public final class PaymentEventLogger extends d_2 {
    public PaymentEventLogger(nd.o_2 client, nd.k_2 path) {
        super(client, path);
    }

    public PaymentEventLogger child(String name) {
        return new PaymentEventLogger(a, b.child(name));
    }

    /** push: a new child under a unique key. */
    public PaymentEventLogger newEntry() {
        return child(a.newKey());
    }

    /** setValue: keeps the value in memory at this path. */
    public void write(Object value) {
        a.setValue(b.toString(), value);
    }
}
