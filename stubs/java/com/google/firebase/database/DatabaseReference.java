// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry here).
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;

/** A location in the in-memory database: its repo, its path and its query parameters. */
public class DatabaseReference {
    public final Repo repo;
    public final Path path;
    public final QueryParams params = QueryParams.DEFAULT_PARAMS;

    public DatabaseReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, path.child(pathString));
    }

    /** A new child under a unique key. */
    public DatabaseReference push() {
        return child(repo.newKey());
    }

    /** Keeps the value in memory at this path. */
    public void setValue(Object value) {
        repo.setValue(path.toString(), value);
    }
}
