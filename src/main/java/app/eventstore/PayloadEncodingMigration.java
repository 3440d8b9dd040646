package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds a payload encoding column to the events table.
 */
public final class PayloadEncodingMigration implements SQLiteHelper.Migration {

    @Override
    public final void migrate(SQLiteDatabase db) {
        // Rows already present get NULL payload_encoding, so readers must accept NULL.
        db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
