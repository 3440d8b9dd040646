/*
 * Shares one saved download through the system share sheet. On tap it turns the file path into a
 * content URI with FileProvider, then fills an ACTION_SEND intent with subject, text, MIME type,
 * stream and a read grant. It starts the chooser from the fragment's activity, which it reaches
 * through the adapter's DeleteCallback listener.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.status.FbDownloadListFragment.DeleteCallback;
import app.ui.MediaSaver;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;

public final class FacebookFileShareClickListener implements View.OnClickListener {

    public final DownloadFacebookFile file;
    public final DownloadFacebookAdapter adapter;

    public FacebookFileShareClickListener(DownloadFacebookAdapter adapter, DownloadFacebookFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        DeleteCallback callback = (DeleteCallback) adapter.listener;

        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the roots configured for the given authority.
        Uri uri = FileProvider.getUriForFile(callback.fragment.getActivity().getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", new File(file.filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The subject uses app_name from the app's R class imported here. The text further
        // down uses the app's own R.
        intent.putExtra(Intent.EXTRA_SUBJECT, callback.fragment.getActivity().getApplicationContext().getResources().getString(R.string.app_name));

        // Only a wildcard type by media kind is set; MediaSaver.isVideo decides, and any file it
        // rejects is shared as an image.
        if (MediaSaver.isVideo(file.filePath)) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }

        intent.putExtra(Intent.EXTRA_TEXT, "Try this awesome " + callback.fragment.getActivity().getApplicationContext().getResources().getString(com.dortanix.multimedia.videodlpro.R.string.social_download_application) + " " + callback.fragment.getActivity().getPackageName());
        // Without this grant the receiving app could not read the content URI in the stream extra.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        callback.fragment.getActivity().startActivity(Intent.createChooser(intent, "Share Video"));


    }
}
