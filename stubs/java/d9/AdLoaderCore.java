// Stand-in for the Google Mobile Ads SDK's internal ad loader interface (not served by any registry here).
package d9;

/** What an AdLoader (w8.d_2) runs a request through. */
public interface AdLoaderCore {
    void load(w8.e_2 request);
}
