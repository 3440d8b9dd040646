// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (not served by any registry here).
package b9;

/** Called on the main looper once MobileAds initialisation has completed. */
public interface c_2 {
    void a();
}
