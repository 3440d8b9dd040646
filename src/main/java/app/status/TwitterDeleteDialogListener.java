/*
 * Handles the confirm dialog for deleting one downloaded file. A positive click deletes the file,
 * its row in the TwitterDownloadFile table matched by filePath, and the adapter entry at position.
 * It then shows a toast and switches between the list and the empty image. A negative click only
 * dismisses; a neutral click does nothing.
 */
package app.status;

import android.app.Dialog;
import android.widget.Toast;

import app.ui.AlertDialogs;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;

import java.io.File;

import app.adapters.DownloadTwitterAdapter;

public final class TwitterDeleteDialogListener implements AlertDialogs.AlertDialogListener {
    public final TwitterDownloadFragment.TwitterActionCallback deleteAction;
    public final DownloadTwitterFile file;
    public final int position;

    @Override
    public final void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onNeutralClick(Dialog dialog) {
    }

    @Override
    public final void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        // The file is deleted if it is still on disk; the database row and the list entry go
        // either way, so the entry does not come back.
        File mediaFile = new File(TwitterDeleteDialogListener.this.file.filePath);
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        // Deletes every row whose filePath equals this file's path, so duplicate rows for the same
        // path all go.
        TwitterDeleteDialogListener.this.deleteAction.fragment.dbHelper.getWritableDatabase().delete("TwitterDownloadFile", "filePath=?", new String[]{TwitterDeleteDialogListener.this.file.filePath});
        DownloadTwitterAdapter adapter = TwitterDeleteDialogListener.this.deleteAction.fragment.downloadAdapter;
        int removedPosition = TwitterDeleteDialogListener.this.position;
        // position must still be the item's index in adapter.files; removing it shifts later items
        // down by one.
        adapter.files.remove(removedPosition);
        // notify the adapter's observers about the removed item and the shifted range
        adapter.notifyItemRemoved(removedPosition);
        int size = adapter.files.size();
        // Example: with 5 items, deleting position 2 leaves 4, so rows are rebound from position 2
        // over a count of 4 and the later rows get their new positions.
        adapter.notifyItemRangeChanged(removedPosition, size);
        Toast.makeText(TwitterDeleteDialogListener.this.deleteAction.fragment.getActivity(), "Item Delete Successfully", Toast.LENGTH_SHORT).show();
        // Visibility is decided from the fragment's downloads list; 0 is View.VISIBLE and 8 is
        // View.GONE.
        if (TwitterDeleteDialogListener.this.deleteAction.fragment.downloads.size() > 0) {
            TwitterDeleteDialogListener.this.deleteAction.fragment.downloadList.setVisibility(0);
            TwitterDeleteDialogListener.this.deleteAction.fragment.emptyView.setVisibility(8);
            return;
        }
        TwitterDeleteDialogListener.this.deleteAction.fragment.downloadList.setVisibility(8);
        TwitterDeleteDialogListener.this.deleteAction.fragment.emptyView.setVisibility(0);
    }

    public TwitterDeleteDialogListener(TwitterDownloadFragment.TwitterActionCallback deleteAction, DownloadTwitterFile file, int position) {
        this.deleteAction = deleteAction;
        this.file = file;
        this.position = position;
    }
}
