// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by any registry here).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.Repo;

/**
 * The default database: its app (null before Firebase is initialised), its repo info (here just
 * the URL) and, once made, its in-memory repo.
 */
public final class FirebaseDatabase {
    /** The URL of the one in-memory database. */
    public static final String DEFAULT_URL = "memory://default";

    private static FirebaseDatabase instance;

    public final FirebaseApp app;
    public final String repoInfo;
    public Repo repo;

    private FirebaseDatabase(FirebaseApp app, String repoInfo) {
        this.app = app;
        this.repoInfo = repoInfo;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(FirebaseApp.getInstance(), DEFAULT_URL);
        }
        return instance;
    }
}
