// Stand-in for Firebase Realtime Database's ZombieEventManager (not served by any registry here).
package com.google.firebase.database.core;

import java.util.HashMap;
import java.util.List;

/** Indexes the registrations by registration (globalEventRegistrations); defaultInstance is the one manager. */
public final class ZombieEventManager {
    public static final ZombieEventManager defaultInstance = new ZombieEventManager();

    public final HashMap<EventRegistration, List<EventRegistration>> globalEventRegistrations = new HashMap<>();

    private ZombieEventManager() {
    }
}
