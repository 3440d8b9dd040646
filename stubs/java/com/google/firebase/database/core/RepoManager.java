// Stand-in for Firebase Realtime Database's RepoManager (not served by any registry here).
package com.google.firebase.database.core;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/** Gives the one in-memory repo of each database URL. */
public final class RepoManager {
    private static final Map<String, Repo> repos = new HashMap<>();

    private RepoManager() {
    }

    public static synchronized Repo createRepo(FirebaseApp app, String repoInfo) {
        Repo repo = repos.get(repoInfo);
        if (repo == null) {
            repo = new Repo(repoInfo);
            repos.put(repoInfo, repo);
        }
        return repo;
    }
}
