package app.util;

public final class StringHelper {

    /**
     * MediaStore selection for the rows whose relative path is exactly the one given as its
     * argument, e.g. "Pictures/ Whatsapp Status Saver/Images/" (with the trailing separator).
     */
    public static final String RELATIVE_PATH_SELECTION = "relative_path=?";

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
