package com.dortanix.multimedia.videodlpro.KK;

import b9.c_2;

// Empty ad-SDK init callback.
public final class InitCallback implements c_2 {
    /**
     * This init callback has an empty body, so nothing here depends on the ad SDK finishing
     * initialization.
     */
    @Override
    public final void a() {
    }
}
