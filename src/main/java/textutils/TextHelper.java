package textutils;

/**
 * String joining used by the caption hashtag scan.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static String append(String text, String suffix) {
        return text + suffix;
    }
}
