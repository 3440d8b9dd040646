/*
 * Wraps a starting string in a new StringBuilder for further appends.
 */
package strings;

public final class StringHelper {

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
