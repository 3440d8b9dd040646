package app.eventstore;

import com.google.auto.value.AutoValue;

import app.transport.EventData;
import app.transport.TransportContext;

/**
 * PersistedEvent compares id, transport context and event for equality.
 */
@AutoValue
public abstract class PersistedEventBase {

    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract EventData getEvent();

}
