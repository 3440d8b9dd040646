package app.eventstore;

import app.metrics.EventReasons;
import app.metrics.EventStoreProxy;

/**
 * Records events by id, reason and type, and exposes the store behind them.
 */
public interface EventSink
{
    public void recordEvent( long eventId, EventReasons.Reason eventReason, String eventType );

    public EventStoreProxy getStore();

    public void close();
}
