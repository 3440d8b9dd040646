package app.eventstore;

import app.inject.Factory;

public final class ContextProvider implements Factory {
    @Override
    public final Object get() {
        // Supplies the schema version used by SQLiteEventStoreFactory.
        return SQLiteHelper.MIGRATIONS;
    }

    public static final class Holder {
        public static final ContextProvider INSTANCE = new ContextProvider();
    }

}
