package model;

/**
 * The keys of the app's preferences file, shared through one instance.
 */
public final class PreferenceKeys {
    public static final PreferenceKeys instance = new PreferenceKeys();
}
