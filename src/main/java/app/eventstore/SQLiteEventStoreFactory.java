package app.eventstore;

import android.content.Context;

import app.inject.Factory;
import app.provider.Provider;

public final class SQLiteEventStoreFactory implements Factory {
    public final Provider<Context> context;
    public final Provider<String> dbNameProvider;
    public final Provider<Integer> versionProvider;

    /**
     * A new SQLiteHelper is built on every call.
     */
    @Override
    public final Object get() {
        final Context context = this.context.get();
        final String s = this.dbNameProvider.get();
        final int intValue = this.versionProvider.get();
        // SQLiteHelper takes the version first, then the context, then the database name.
        return new SQLiteHelper(intValue, context, s);
    }

    /**
     * Name and version always come from DbNameProvider and ContextProvider; only the context is
     * supplied.
     */
    public SQLiteEventStoreFactory(final Provider context) {
        final DbNameProvider dbNameProvider = DbNameProvider.Holder.INSTANCE;
        final ContextProvider versionProvider = ContextProvider.Holder.INSTANCE;
        this.context = context;
        this.dbNameProvider = dbNameProvider;
        this.versionProvider = versionProvider;
    }

}
