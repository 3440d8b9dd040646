package app.status;

import app.adapters.StatusAdapter;

/**
 * The status grid's click listener: it carries the fragment whose selection the grid's check
 * boxes update (SelectionCheckedListener).
 */
public abstract class SelectionCallback implements StatusAdapter.OnRecentClickListener {
    public final WhatsappRecentStatusFragment fragment;

    public SelectionCallback(WhatsappRecentStatusFragment fragment) {
        this.fragment = fragment;
    }
}
