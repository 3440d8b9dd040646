package app.bundle;

import rating.NoOpCreator;
import util.BundleUtil;

public abstract class BaseBundleable implements Bundleable {
    /**
     * Shared creator that MultiTypeCreator uses to restore ratings and user ratings from nested
     * bundles.
     */
    public static final String defaultKey = BundleUtil.keyFor(0);
    public static final NoOpCreator creator = new NoOpCreator();
}
