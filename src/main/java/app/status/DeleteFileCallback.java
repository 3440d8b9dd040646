/*
 * Handles the delete-confirmation dialog for one downloaded item. The positive button deletes the
 * file and its database row, removes the entry from the list adapter, and switches between the
 * grid and the empty-state image. The negative button only dismisses the dialog, and the neutral
 * button does nothing. The item and its index are fixed when the callback is built, so the list
 * must not be reordered before the click.
 */
package app.status;

import android.app.Dialog;
import android.view.View;

import app.adapters.DownloadFileAdapter;
import app.status.InstaDownloadFragment.DownloadItemClickListener;
import app.ui.AlertDialogs;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;

import java.io.File;

public final class DeleteFileCallback implements AlertDialogs.AlertDialogListener {
    public final DownloadItemClickListener listener;
    public final DownloadFile downloadFile;
    public final int position;

    @Override
    public final void onNeutralClick(Dialog dialog) {
    }

    @Override
    public final void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        String filePath = this.downloadFile.filePath;
        File file = new File(filePath);
        // The database row is deleted only when the file is still on disk. A file that is already
        // missing keeps its row, but its list entry is removed either way.
        if (file.exists()) {
            file.delete();
            // Rows are matched by path, so every row holding this path is removed.
            this.listener.fragment.databaseHelper.getWritableDatabase().delete("DownloadFile", "filePath=?", new String[]{filePath});
        }
        DownloadFileAdapter downloadFileAdapter = this.listener.fragment.adapter;
        int removedPosition = this.position;
        downloadFileAdapter.files.remove(removedPosition);
        downloadFileAdapter.notifyItemRangeRemoved(removedPosition, 1);
        // Rebinds from the removed index to the end so that later items pick up their shifted
        // positions.
        downloadFileAdapter.notifyItemRangeChanged(removedPosition, downloadFileAdapter.files.size());
        // The grid or the empty image is chosen from the fragment's downloadFiles list.
        if (this.listener.fragment.downloadFiles.size() > 0) {
            this.listener.fragment.recyclerView.setVisibility(View.VISIBLE);
            this.listener.fragment.noDataImage.setVisibility(View.GONE);
            return;
        }
        this.listener.fragment.recyclerView.setVisibility(View.GONE);
        this.listener.fragment.noDataImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }

    public DeleteFileCallback(DownloadItemClickListener downloadItemClickListener, DownloadFile downloadFile, int position) {
        this.listener = downloadItemClickListener;
        this.downloadFile = downloadFile;
        this.position = position;
    }
}
