/*
 * Forwards a row tap to the ShareAdapter's current listener with the index captured when the row
 * was bound.
 */
package app.adapters;

import android.view.View;

public final class ShareItemClickListener implements View.OnClickListener {
    public final ShareAdapter adapter;
    public final int position;

    public ShareItemClickListener(ShareAdapter shareAdapter,
                       int position) {
        this.adapter = shareAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onItemClick(this.position);
    }
}
