// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder (not served by any registry here).
package com.google.android.gms.ads;

/** An ad request. It carries nothing: the stand-in never has an ad to return. */
public final class AdRequest {
    /** The SDK's code for a request that succeeded but had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** What Builder.build() makes. */
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
