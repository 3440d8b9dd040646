/*
 * Pushes the status list loaded by the owning load task into the grid adapter, then swaps the
 * loader for either the grid or the empty view. It touches views, so it has to run on the main
 * thread.
 */
package app.status;

import android.view.View;

import java.util.ArrayList;

import app.adapters.StatusAdapter;
import app.models.StatusItem;

public class RefreshListRunnable implements Runnable {

    public final WhatsappRecentStatusFragment.StatusLoadTask owner;

    public RefreshListRunnable(WhatsappRecentStatusFragment.StatusLoadTask statusLoadTask) {

        this.owner = statusLoadTask;
    }

    @Override
    public void run() {
        if (owner.fragment.statuses != null && !owner.fragment.statuses.isEmpty()) {
            StatusAdapter adapter = owner.fragment.adapter;
            // The adapter gets a new list holding the loaded items, not the fragment's list
            // itself.
            ArrayList<StatusItem> items = new ArrayList<>();
            adapter.items = items;
            items.addAll(owner.fragment.statuses);
            adapter.notifyDataSetChanged();
            owner.fragment.statusGrid.setVisibility(View.VISIBLE);
        }
        owner.fragment.loaderLayout.setVisibility(View.GONE);
        if (owner.fragment.statuses == null || owner.fragment.statuses.isEmpty()) {
            owner.fragment.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            owner.fragment.emptyLayout.setVisibility(View.GONE);
        }
    }
}
