/*
 * Keeps a status fragment's selection in step with the per-row checkboxes. Each change writes the
 * checked state into that row's StatusItem. When the adapter has a click listener, it rebuilds the
 * fragment's selectedStatuses from the adapter's items, then updates the select-all checkbox and
 * shows or hides the action layout.
 */
package app.adapters;

import android.view.View;
import android.widget.CompoundButton;

import app.models.StatusItem;
import app.status.SelectionCallback;

import java.util.List;

public final class SelectionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final StatusAdapter owner;
    public final int position;

    public SelectionCheckedListener(StatusAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the position fixed when the row was bound to index owner.items directly.
        owner.items.get(position).selected = isChecked;

        StatusAdapter.OnRecentClickListener clickListener = owner.clickListener;

        if (null != clickListener) {

            List<StatusItem> items = owner.items;

            SelectionCallback callback = (SelectionCallback) clickListener;
            // Rebuilt from scratch on each change, so selectedStatuses keeps adapter order and holds
            // no duplicates.
            callback.fragment.selectedStatuses.clear();

            for (StatusItem item : items) {
                if (item.selected)
                    callback.fragment.selectedStatuses.add(item);
            }

            // Select-all is ticked only when the counts match, for example 5 of 5; going from 5 to
            // 4 leaves it ticked, and only an empty selection unticks it below.
            if (callback.fragment.selectedStatuses.size() == callback.fragment.statuses.size()) {
                callback.fragment.selectAllCheck.setChecked(true);
            }

            if (callback.fragment.selectedStatuses.isEmpty()) {
                callback.fragment.selectAllCheck.setChecked(false);
                callback.fragment.actionLayout.setVisibility(View.GONE);
            } else {
                callback.fragment.actionLayout.setVisibility(View.VISIBLE);
            }

        }
    }

}
