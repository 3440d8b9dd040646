// Stand-in for the Google Mobile Ads SDK's compile-time switches for background initialisation, in its internal package com.google.android.gms.internal.ads, under the package name the app's code calls (not served by any registry here).
package ea;

/** Two switches that allow initialising on the first or the second background executor. Both are off. */
public final class BackgroundInitSwitch {
    public static final BackgroundInitSwitch onFirstExecutor = new BackgroundInitSwitch(Boolean.FALSE);
    public static final BackgroundInitSwitch onSecondExecutor = new BackgroundInitSwitch(Boolean.FALSE);

    private final Object value;

    private BackgroundInitSwitch(Object value) {
        this.value = value;
    }

    /** The switch's value (a Boolean). */
    public Object get() {
        return value;
    }
}
