// Stand-in for Firebase Realtime Database's path validation (not served by any registry here).
package util;

/** Checks a database path string before a reference is made from it. */
public final class Logger {
    private Logger() {
    }

    /** Throws if the path holds a character database paths may not hold (. # $ [ ]). */
    public static void validate(String path) {
        for (int i = 0; i < path.length(); i++) {
            if (".#$[]".indexOf(path.charAt(i)) >= 0) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }
}
