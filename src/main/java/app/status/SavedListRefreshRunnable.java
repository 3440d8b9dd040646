package app.status;

import app.adapters.SavedItemAdapter;

/**
 * Runs on the UI thread. It replaces visitedAdapter's items with the list holding the new entry,
 * then shows that adapter in downloadingList.
 * The visited profiles are then shown again, the new one first.
 */
public final class SavedListRefreshRunnable implements Runnable {
    public final SaveProfileRunnable runnable;

    public SavedListRefreshRunnable(SaveProfileRunnable saveProfileRunnable) {
        this.runnable = saveProfileRunnable;
    }

    public void run() {
        SaveProfileRunnable saveProfileRunnable = this.runnable;
        SavedItemAdapter adapter = saveProfileRunnable.fragment.visitedAdapter;
        adapter.items = saveProfileRunnable.list;
        adapter.notifyDataSetChanged();
        saveProfileRunnable.fragment.downloadingList.setAdapter(saveProfileRunnable.fragment.visitedAdapter);
        saveProfileRunnable.fragment.showVisitedProfiles();
    }
}
