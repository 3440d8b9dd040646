// Stand-in for Firebase Realtime Database's internal assertion helper (not served by any registry here).
package qd;

/** hardAssert */
public final class l_2 {
    private l_2() {
    }

    public static void c(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
