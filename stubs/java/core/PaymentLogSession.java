// Stand-in for Firebase Realtime Database's Path as the payment log names it (not served by any registry here).
package core;

/** The path the payment log starts at. */
public final class PaymentLogSession extends nd.k_2 {
    public PaymentLogSession(String path) {
        super(path);
    }
}
