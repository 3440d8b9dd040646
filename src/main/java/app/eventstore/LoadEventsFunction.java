package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.datatransport.Priority;
import app.scheduling.MetadataConsumer;
import app.transport.Event;
import app.transport.TransportContext;

public final class LoadEventsFunction implements SQLiteEventStore.Transaction {
    public final SQLiteEventStore store;
    public final TransportContext context;

    @Override
    public final Object apply(final Object o) {
        final SQLiteEventStore store = this.store;
        final TransportContext context = this.context;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) o;
        // The context's own priority fills the batch first.
        final ArrayList events = store.loadEvents(sqLiteDatabase, context, store.config.getLoadBatchSize());
        // Other priorities fill only the room left. With a batch size of 200 and 150 loaded, the
        // next query asks for 50, and the loop stops once nothing is left.
        for (Priority priority : Priority.values()) {
            if (priority != context.getPriority()) {
                final int n = store.config.getLoadBatchSize() - events.size();
                if (n <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(sqLiteDatabase, context.withPriority(priority), n));
            }
        }
        final HashMap hashMap = new HashMap();
        // Builds a list of the numeric ids, e.g. event_id IN (4,7,9), so all metadata comes back
        // in one query.
        final StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); ++i) {
            sb.append(((PersistedEventBase) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        SQLiteEventStore.readMetadata(sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MetadataConsumer(hashMap));
        final ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            final PersistedEventBase persistedEvent = (PersistedEventBase) iterator.next();
            // Events with no metadata are kept unchanged.
            if (!hashMap.containsKey(persistedEvent.getId())) {
                continue;
            }
            final Event.Builder builder = persistedEvent.getEvent().toBuilder();
            for (SQLiteEventStore.MetadataEntry metadataEntry : (Set<SQLiteEventStore.MetadataEntry>) hashMap.get(persistedEvent.getId())) {
                builder.putMetadata(metadataEntry.key, metadataEntry.value);
            }
            // Replacing in place keeps the batch order while adding the metadata.
            iterator.set(new PersistedEvent(persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()));
        }
        return events;
    }

    public LoadEventsFunction(final SQLiteEventStore store, final TransportContext context) {
        this.store = store;
        this.context = context;
    }
}
