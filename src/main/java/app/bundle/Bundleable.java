package app.bundle;

import android.os.Bundle;

/**
 * Objects that can be written to a Bundle. A matching Creator rebuilds them from one.
 */
public interface Bundleable {

    public interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }

    Bundle toBundle();
}
