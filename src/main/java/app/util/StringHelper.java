package app.util;

public final class StringHelper {

    /**
     * MediaStore selection for the rows whose relative path is exactly the given one, e.g.
     * "Pictures/ Whatsapp Status Saver/Images/" (with the trailing separator).
     */
    public static String buildSelection(String relativePath) {
        return "relative_path='" + relativePath + "'";
    }

    public static String pathSelection(String relativePath) {
        return buildSelection(relativePath);
    }

    /**
     * Appends every part in order and returns the same builder.
     */
    public static StringBuilder append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
