// Stand-in for Firebase Realtime Database's Path (not served by any registry here).
package com.google.firebase.database.core;

/** A slash-separated database path; EMPTY_PATH is the root. */
public final class Path {
    public static final Path EMPTY_PATH = new Path("");

    private final String path;

    public Path(String pathString) {
        this.path = pathString;
    }

    public Path child(String name) {
        return new Path(path.isEmpty() ? name : path + "/" + name);
    }

    @Override
    public String toString() {
        return path;
    }
}
