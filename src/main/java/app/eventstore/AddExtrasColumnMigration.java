package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class AddExtrasColumnMigration implements SQLiteHelper.Migration {

    @Override
    public final void migrate(SQLiteDatabase db) {
        // The column must be added before the index that names it. Existing rows get NULL extras.
        db.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        db.execSQL(
                "CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
