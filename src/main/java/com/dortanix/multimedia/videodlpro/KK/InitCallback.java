/*
 * Handed to the mobile ads initialization in MyApplication.onCreate, and completion needs no
 * further action here.
 */
package com.dortanix.multimedia.videodlpro.KK;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Empty ad-SDK init callback.
public final class InitCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
