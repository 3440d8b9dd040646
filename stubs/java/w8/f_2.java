// Stand-in for the Google Mobile Ads SDK's AdSize (not served by any registry here).
package w8;

/** A banner size in dp. */
public final class f_2 {
    /** The size the adaptive banner starts from before it is computed. */
    public static final f_2 i = new f_2(0, 0);
    /** The fixed 320x50 banner, used when the screen height is unknown. */
    public static final f_2 k = new f_2(320, 50);

    public final int width;
    public final int height;
    /** Set for an anchored adaptive banner. */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
