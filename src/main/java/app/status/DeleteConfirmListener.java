/*
 * Runs the buttons of the delete confirmation dialog for one saved download, with the file, its
 * list position and the callback to the owning fragment fixed at construction. The negative button
 * only closes the dialog. The positive button deletes the file and its database row when the file
 * exists, removes the item from the adapter at the stored position, and then shows either the grid
 * or the empty-list image.
 */
package app.status;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.adapters.DownloadFacebookAdapter;
import app.status.FbDownloadListFragment.DeleteCallback;
import app.ui.AlertDialogs;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DeleteConfirmListener implements AlertDialogs.AlertDialogListener {
    public final DownloadFacebookFile file;

    public final int position;

    public final DeleteCallback callback;

    public DeleteConfirmListener(DeleteCallback callback, DownloadFacebookFile downloadFacebookFile, int position) {
        this.callback = callback;
        this.file = downloadFacebookFile;
        this.position = position;
    }

    @Override
    public final void onNeutralClick(Dialog dialog) {
    }

    @Override
    public final void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        String filePath = file.filePath;
        File downloadedFile = new File(filePath);
        if (downloadedFile.exists()) {
            downloadedFile.delete();
            // The row is matched by file path and is removed only when the file was found on disk.
            callback.fragment.dbHelper.getWritableDatabase().delete("FacebookDownloadFile", "filePath=?", new String[]{filePath});
        }

        DownloadFacebookAdapter downloadFacebookAdapter = callback.fragment.adapter;
        int removedPosition = position;
        List<DownloadFacebookFile> files = downloadFacebookAdapter.files;
        files.remove(removedPosition);
        // The adapter's list must shrink before the notify calls, so the item count it reports
        // agrees with the removal.
        downloadFacebookAdapter.notifyItemRangeRemoved(removedPosition, 1);
        // Rebinds every item from the removed slot onward, since each one has moved up one place;
        // with 5 items and position 1 removed, this notifies range (1, 4).
        downloadFacebookAdapter.notifyItemRangeChanged(removedPosition, files.size());
        Toast.makeText(callback.fragment.getActivity(), "Item Delete Successfully", Toast.LENGTH_SHORT).show();
        // Visibility depends on the fragment's downloadedFiles, not on the adapter's list that was
        // just shortened.
        if (callback.fragment.downloadedFiles.size() > 0) {
            callback.fragment.recyclerView.setVisibility(View.VISIBLE);
            callback.fragment.noDataImage.setVisibility(View.GONE);
            return;
        }

        callback.fragment.recyclerView.setVisibility(View.GONE);
        callback.fragment.noDataImage.setVisibility(View.VISIBLE);

    }
}
