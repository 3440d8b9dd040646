package app.adapters;

import android.view.View;

/**
 * "Share" on a saved-post card: hands the card's file, as bound, to the adapter's listener.
 */
public final class SavedShareClickListener implements View.OnClickListener {
    public final SavedItemAdapter adapter;
    public final SavedItemAdapter.SavedItemViewHolder holder;

    public SavedShareClickListener(SavedItemAdapter adapter, SavedItemAdapter.SavedItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFileSelected(holder.file);
    }
}
