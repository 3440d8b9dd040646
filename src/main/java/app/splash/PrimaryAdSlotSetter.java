package app.splash;

import ea.u10;

public final class PrimaryAdSlotSetter
implements k9.b_2.c_2 {
    @Override
    public final void a(u10 ad) {
        AdManager.nativeAd = ad;
    }
}
