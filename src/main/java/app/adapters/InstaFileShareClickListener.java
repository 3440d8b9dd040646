/*
 * Shares a downloaded file through the system chooser. The file path becomes a content URI from
 * the app's FileProvider authority, and a SEND intent carries it with a subject, a promotional
 * text and a MIME type chosen by MediaSaver.isVideo. The adapter's listener must be an
 * InstaDownloadFragment.DownloadItemClickListener with an attached fragment, because the activity
 * and resources come from it.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;

import app.status.InstaDownloadFragment;
import app.ui.MediaSaver;

public final class InstaFileShareClickListener implements View.OnClickListener {
    public final DownloadFileAdapter owner;
    public final DownloadFile file;

    @Override
    public final void onClick(View v) {
        DownloadFile file = this.file;
        InstaDownloadFragment.DownloadItemClickListener itemListener = (InstaDownloadFragment.DownloadItemClickListener) this.owner.listener;
        // getUriForFile throws IllegalArgumentException when the path lies outside the directories
        // configured for that provider.
        Uri uri = FileProvider.getUriForFile(itemListener.fragment.getActivity().getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", new File(file.filePath));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT",
                itemListener.fragment.getActivity().getApplicationContext().getResources().getString(R.string.app_name));
        // A wildcard subtype lets any app that handles video or image content appear in the
        // chooser.
        intent.setType(MediaSaver.isVideo(file.filePath) ? "video/*" : "image/*");
        intent.putExtra("android.intent.extra.TEXT",
                "Try this awesome " + itemListener.fragment.getActivity().getApplicationContext().getResources()
                .getString(com.dortanix.multimedia.videodlpro.R.string.social_download_application) + " "
                + itemListener.fragment.getActivity().getPackageName());
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content URI.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.STREAM", uri);
        itemListener.fragment.getActivity().startActivity(Intent.createChooser(intent, "Share Video"));
    }

    public InstaFileShareClickListener(DownloadFileAdapter owner, DownloadFile inputFile) {
        this.owner = owner;
        this.file = inputFile;
    }
}
