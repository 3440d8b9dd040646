/*
 * Asks for confirmation before a downloaded file is deleted from a download row, showing a yes/no
 * dialog with localized texts through AlertDialogs. The adapter's listener must be an
 * InstaDownloadFragment.DownloadItemClickListener, whose fragment supplies the context and
 * strings. A DeleteFileCallback carrying the file and the bound position handles the answer.
 */
package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.R;

import app.status.DeleteFileCallback;
import app.status.InstaDownloadFragment;
import app.ui.AlertDialogs;

public final class InstaDeleteClickListener implements View.OnClickListener {
    public final DownloadFileAdapter owner;
    /**
     * The index captured at bind time, handed to DeleteFileCallback together with the file.
     */
    public final int position;
    public final DownloadFile file;

    @Override
    public final void onClick(View v) {
        InstaDownloadFragment.DownloadItemClickListener itemListener = (InstaDownloadFragment.DownloadItemClickListener) this.owner.listener;
        AlertDialogs.show(itemListener.fragment.getContext(),
                itemListener.fragment.getResources().getString(R.string.delete),
                itemListener.fragment.getResources().getString(R.string.delete_message),
                itemListener.fragment.getResources().getString(R.string.yes),
                itemListener.fragment.getResources().getString(R.string.no),
                new DeleteFileCallback(itemListener, this.file, this.position));
    }

    public InstaDeleteClickListener(DownloadFileAdapter owner, int position, DownloadFile file) {
        this.owner = owner;
        this.position = position;
        this.file = file;
    }
}
