// Stand-in for Firebase Realtime Database's QueryParams (not served by any registry here).
package com.google.firebase.database.core.view;

/** A query's ordering and limits; the stand-in only has the default query (all data at a path). */
public final class QueryParams {
    public static final QueryParams DEFAULT_PARAMS = new QueryParams();

    private QueryParams() {
    }

    public boolean isDefault() {
        return this == DEFAULT_PARAMS;
    }
}
