package app.eventstore;

import app.transport.EventData;
import app.transport.TransportContext;

import java.io.Closeable;
import java.util.List;

/**
 * Extends Closeable, so it can be held in try-with-resources.
 */
public interface EventStore extends Closeable
{
    public Iterable< PersistedEventBase > loadBatch( TransportContext transportContext );

    public List getAllTransportContexts();

    public boolean hasPendingEvents( TransportContext transportContext );

    public PersistedEvent persist( TransportContext transportContext, EventData event );

    public void markSent( final Iterable< PersistedEventBase > persistedEvents );

    /**
     * Failures are recorded per transport context, so retryDelay applies to the whole context.
     */
    public void recordFailure( long retryDelay, TransportContext transportContext );

    public void markFailed( Iterable< PersistedEventBase > persistedEvents );

    public long getNextCallTime( TransportContext context );

    public int getMaxBatchSize();
}
