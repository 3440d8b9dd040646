package app.eventstore;

import app.transport.EventData;
import app.transport.TransportContext;

public final class PersistedEvent extends PersistedEventBase {
    public final long id;
    public final TransportContext transportContext;
    public final EventData event;

    @Override
    public final String toString() {
        return new StringBuilder("PersistedEvent{id=").append(id).append(", transportContext=").append(transportContext)
                .append(", event=").append(event).append("}").toString();
    }

    /**
     * Nulls are rejected here, so equals and hashCode can call transportContext and event without
     * checks.
     */
    public PersistedEvent(long id, TransportContext transportContext, EventData event) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public final EventData getEvent() {
        return event;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PersistedEventBase with the same id, context and event counts as equal.
        if (o instanceof PersistedEventBase) {
            PersistedEventBase that = (PersistedEventBase) o;
            return id == that.getId()
                    && transportContext.equals(that.getTransportContext())
                    && event.equals(that.getEvent());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals; the long id is folded by xor of its two halves.
        int h = 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= transportContext.hashCode();
        h *= 1000003;
        h ^= event.hashCode();
        return h;
    }
}
