package app.status;

import app.adapters.StatusAdapter;

/**
 * The status grid's selection listener: it carries the fragment that opens a tapped status in the
 * preview (ShareDeleteClickListener, OpenPreviewListener).
 */
public abstract class ItemCheckCallback implements StatusAdapter.OnSelectionChangedListener {
    public final WhatsappRecentStatusFragment fragment;

    public ItemCheckCallback(WhatsappRecentStatusFragment fragment) {
        this.fragment = fragment;
    }
}
