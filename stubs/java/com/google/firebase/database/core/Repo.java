// Stand-in for Firebase Realtime Database's Repo (not served by any registry here).
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** An in-memory database: the values written, by path, and the listeners registered. */
public final class Repo {
    public final String url;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final List<EventRegistration> registrations = new ArrayList<>();
    private long lastKeyTime;
    private int keyCount;

    Repo(String url) {
        this.url = url;
    }

    /** Runs the task at once. */
    public void scheduleNow(Runnable task) {
        task.run();
    }

    public synchronized void addEventCallback(EventRegistration registration) {
        registrations.add(registration);
    }

    public synchronized void setValue(String path, Object value) {
        values.put(path, value);
    }

    /** A new child key (push): unique, and in the order the keys were made. */
    public synchronized String newKey() {
        long now = System.currentTimeMillis();
        if (now != lastKeyTime) {
            lastKeyTime = now;
            keyCount = 0;
        }
        return String.format(Locale.ROOT, "%013d%04d", now, keyCount++);
    }
}
