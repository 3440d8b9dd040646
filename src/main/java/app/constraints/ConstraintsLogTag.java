package app.constraints;

import h2.n_2;

import yg.i_2;

public final class ConstraintsLogTag {
    public static final String TAG;
    static {
        // Computed once when the class loads and shared by every user.
        String tag = n_2.f("WorkConstraintsTracker");
        i_2.e(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }
}
