package stringutils;

/**
 * String joining used by the caption node's hashtag scan; the builder lets the caller keep appending.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder concat(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }
}
