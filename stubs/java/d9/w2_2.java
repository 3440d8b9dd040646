// Stand-in for the Google Mobile Ads SDK's empty ad loader (not served by any registry here).
package d9;

/** The loader used when building one failed: a load does nothing. */
public final class w2_2 implements AdLoaderCore {
    public w2_2(x2_2 body) {
    }

    @Override
    public void load(w8.e_2 request) {
    }
}
