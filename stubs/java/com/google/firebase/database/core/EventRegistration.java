// Stand-in for Firebase Realtime Database's EventRegistration (not served by any registry here).
package com.google.firebase.database.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** A registered listener: zombied is set once it is dropped, listener is its event manager, isUserInitiated is set once registered. */
public abstract class EventRegistration {
    public final AtomicBoolean zombied = new AtomicBoolean();
    public ZombieEventManager listener;
    public boolean isUserInitiated;
}
