// Stand-in for the Google Mobile Ads SDK's feature-flag key (not served by any registry here).
package ea;

/** A flag name with the value it has when nothing overrides it. */
public final class mp {
    public final String name;
    public final Object defaultValue;

    public mp(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
