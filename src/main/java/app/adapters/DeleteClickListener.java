package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.R;

import app.status.DeleteFileCallback;
import app.status.DownloadsFragment;
import app.ui.AlertDialogs;

/**
 * A tap opens a yes/no confirmation dialog with the delete strings. DeleteFileCallback receives
 * the file and the position captured when the row was bound. owner.listener must be a
 * DownloadsFragment.DownloadItemClickListener.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final DownloadFileAdapter owner;
    public final int position;
    public final DownloadFile file;

    @Override
    public final void onClick(View v) {
        DownloadsFragment.DownloadItemClickListener itemListener = (DownloadsFragment.DownloadItemClickListener) this.owner.listener;
        AlertDialogs.showConfirmDialog(itemListener.this$0.getContext(),
                itemListener.this$0.getResources().getString(R.string.delete),
                itemListener.this$0.getResources().getString(R.string.delete_message),
                itemListener.this$0.getResources().getString(R.string.yes),
                itemListener.this$0.getResources().getString(R.string.no),
                new DeleteFileCallback(itemListener, this.file, this.position));
    }

    public DeleteClickListener(DownloadFileAdapter owner, int position, DownloadFile file) {
        this.owner = owner;
        this.position = position;
        this.file = file;
    }
}
