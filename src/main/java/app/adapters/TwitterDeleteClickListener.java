/*
 * Handles a tap on a row's delete icon by opening a confirmation dialog built from the delete,
 * delete_message, yes and no strings in the callback fragment's resources.
 * TwitterDeleteDialogListener, built from the callback, the record and its position, is passed as
 * the dialog's listener.
 */
package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.R;

import app.status.TwitterDownloadFragment.TwitterActionCallback;
import app.status.TwitterDeleteDialogListener;
import app.ui.AlertDialogs;

public final class TwitterDeleteClickListener implements View.OnClickListener {
    public final DownloadTwitterAdapter adapter;
    public final int position;
    public final DownloadTwitterFile file;

    public TwitterDeleteClickListener(DownloadTwitterAdapter adapter, int position, DownloadTwitterFile file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        TwitterActionCallback callback = (TwitterActionCallback) adapter.listener;
        // Fragment.getResources() throws IllegalStateException when the fragment is not attached,
        // so this works only from a tap while the fragment is attached.
        AlertDialogs.show(callback.fragment.getContext(), callback.fragment.getResources().getString(R.string.delete), callback.fragment.getResources().getString(R.string.delete_message), callback.fragment.getResources().getString(R.string.yes), callback.fragment.getResources().getString(R.string.no), new TwitterDeleteDialogListener(callback, file, position));
    }
}
