package app.util;

public final class UriHelper {

    /**
     * Joins a URI prefix and an already encoded path as they are, e.g. ".../document/primary%3A"
     * and "WhatsApp%2FMedia%2F.Statuses".
     */
    public static String concatPath(String prefix, String path) {
        return prefix + path;
    }
}
