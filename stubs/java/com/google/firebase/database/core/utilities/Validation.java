// Stand-in for Firebase Realtime Database's path Validation (not served by any registry here).
package com.google.firebase.database.core.utilities;

/** Checks a database path string before a reference is made from it. */
public final class Validation {
    private Validation() {
    }

    /** Throws if the path holds a character database paths may not hold (. # $ [ ]). */
    public static void validateRootPathString(String pathString) {
        for (int i = 0; i < pathString.length(); i++) {
            if (".#$[]".indexOf(pathString.charAt(i)) >= 0) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }
}
