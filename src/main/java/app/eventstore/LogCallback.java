package app.eventstore;

import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import app.datatransport.Transformer;
import app.encoding.JsonAdapter;
import app.listeners.ListenerGroup;
import app.metrics.EventReasons;
import app.player.PlayerEvents;
import app.sessions.SessionEvent;
import app.sessions.SessionEvents;
import app.text.TextEncoding;

public final class LogCallback implements SQLiteEventStore.Transaction, ListenerGroup.ResultCallback, Transformer {
    public final int kind;
    public final Object target;

    @Override
    public final Object apply(final Object o) {
        // kind 0 reads a cursor of expired events; any other kind encodes a session event.
        switch (kind) {
            default: {
                final SessionEvent sessionEvent = (SessionEvent) o;
                final JsonAdapter encoder = SessionEvents.SESSION_EVENT_ENCODER;
                final StringWriter out = new StringWriter();
                try {
                    encoder.encode(out, sessionEvent);
                }
                catch (IOException ex) {}
                final String string = out.toString();
                Log.d("EventGDTLogger", "Session Event: ".concat(string));
                // The bytes use TextEncoding.CHARSET, so readers must decode with the same
                // charset.
                final byte[] bytes = string.getBytes(TextEncoding.CHARSET);
                return bytes;
            }
            case 0: {
                final SQLiteEventStore sqLiteEventStore = (SQLiteEventStore) this.target;
                final Cursor cursor = (Cursor) o;
                // Each row needs the id in column 0 and the type in column 1; every row is
                // recorded as MESSAGE_TOO_OLD.
                while (cursor.moveToNext()) {
                    final int int1 = cursor.getInt(0);
                    final String string2 = cursor.getString(1);
                    sqLiteEventStore.recordEvent(int1, EventReasons.Reason.MESSAGE_TOO_OLD, string2);
                }
                return null;
            }
        }
    }

    public LogCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(final Object o) {
        // This ignores kind; the target must be the playlist List.
        final List list = (List) this.target;
        ((PlayerEvents.PlayerEventListener) o).setPlaylist(list);
    }

}
