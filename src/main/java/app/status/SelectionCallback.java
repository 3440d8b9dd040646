package app.status;

import app.adapters.RecentAdapter2;

/**
 * The status grid's click listener: it carries the fragment whose selection the grid's check
 * boxes update (SelectionCheckedListener).
 */
public abstract class SelectionCallback implements RecentAdapter2.OnRecentClickListener {
    public final WhatsappRecentStatusFragment fragment;

    public SelectionCallback(WhatsappRecentStatusFragment fragment) {
        this.fragment = fragment;
    }
}
