// Stand-in for Firebase Realtime Database's QuerySpec (not served by any registry here).
package com.google.firebase.database.core.view;

import com.google.firebase.database.core.Path;

/** A query: its path and its parameters. */
public final class QuerySpec {
    public final Path path;
    public final QueryParams params;

    public QuerySpec(Path path, QueryParams params) {
        this.path = path;
        this.params = params;
    }

    public static QuerySpec defaultQueryAtPath(Path path) {
        return new QuerySpec(path, QueryParams.DEFAULT_PARAMS);
    }

    public boolean isDefault() {
        return params.isDefault();
    }
}
