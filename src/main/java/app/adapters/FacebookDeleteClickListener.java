/*
 * Handles a row's delete button by first asking for confirmation, showing a yes/no dialog with the
 * delete title and message from the fragment's resources and passing a DeleteConfirmListener that
 * holds the record and the position fixed when the row was bound.
 */
package app.adapters;

import android.view.View;

import app.status.FbDownloadListFragment.DeleteCallback;
import app.status.DeleteConfirmListener;
import app.ui.AlertDialogs;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.R;

public final class FacebookDeleteClickListener implements View.OnClickListener {

    public final int position;
    public final DownloadFacebookFile file;
    public final DownloadFacebookAdapter adapter;

    public FacebookDeleteClickListener(DownloadFacebookAdapter adapter, int position, DownloadFacebookFile file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the adapter to have been built with a DeleteCallback, whose fragment
        // supplies the context and strings.
        DeleteCallback callback = (DeleteCallback) adapter.listener;

        AlertDialogs.show(callback.fragment.getContext(), callback.fragment.getResources().getString(R.string.delete),
                callback.fragment.getResources().getString(R.string.delete_message),
                callback.fragment.getResources().getString(R.string.yes),
                callback.fragment.getResources().getString(R.string.no), new DeleteConfirmListener(callback, file, position));

    }
}
