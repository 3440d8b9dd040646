// Stand-in for Firebase Realtime Database's internal Utilities (not served by any registry here).
package com.google.firebase.database.core.utilities;

public final class Utilities {
    private Utilities() {
    }

    public static void hardAssert(boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed");
        }
    }
}
