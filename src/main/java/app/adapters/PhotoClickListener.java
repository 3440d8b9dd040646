package app.adapters;

import android.view.View;

import app.models.MediaItem;

/**
 * Forwards a tap on a recent-media cell to the adapter's RecentListener with the item and position
 * captured at bind time; a null listener makes the tap throw a NullPointerException.
 */
public final class PhotoClickListener implements View.OnClickListener {

    public final RecentAdapter adapter;
    public final MediaItem photo;
    public final int position;

    public PhotoClickListener(RecentAdapter adapter, MediaItem photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(photo, position);
    }
}
