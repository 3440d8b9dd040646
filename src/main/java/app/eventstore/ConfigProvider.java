package app.eventstore;

import app.inject.Factory;

public final class ConfigProvider implements Factory {
    @Override
    public final Object get() {
        final EventStoreConfig config = EventStoreSettings.DEFAULT;
        // If DEFAULT is null, this fails here with a clear message instead of later at the first
        // use.
        if (config == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return config;
    }

    public static final class Holder {
        public static final ConfigProvider INSTANCE = new ConfigProvider();
    }

}
