/*
 * Wraps a starting string in a new StringBuilder for further appends.
 */
package helpers;

public final class StringHelper {

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }
}
