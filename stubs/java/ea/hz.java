// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (not served by any registry here).
package ea;

/** Creates mediation adapters. The stand-in has none. */
public final class hz {
    public hz() {
    }
}
