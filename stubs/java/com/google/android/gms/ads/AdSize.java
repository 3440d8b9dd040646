// Stand-in for the Google Mobile Ads SDK's AdSize (not served by any registry here).
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {
    /** The size the adaptive banner starts from before it is computed. */
    public static final AdSize INVALID = new AdSize(0, 0);
    /** The fixed 320x50 banner, used when the screen height is unknown. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;
    /** Set for an anchored adaptive banner. */
    public boolean isAnchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
