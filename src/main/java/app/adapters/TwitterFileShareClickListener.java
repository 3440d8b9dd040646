package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;

import app.status.TwitterDownloadFragment.TwitterActionCallback;
import app.ui.MediaSaver;

public final class TwitterFileShareClickListener implements View.OnClickListener {
    public final DownloadTwitterAdapter adapter;
    public final DownloadTwitterFile file;

    public TwitterFileShareClickListener(DownloadTwitterAdapter adapter, DownloadTwitterFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        TwitterActionCallback callback = (TwitterActionCallback) adapter.listener;
        // The authority string must match a FileProvider declared for this app, and getUriForFile
        // throws IllegalArgumentException when the file lies outside that provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(callback.fragment.getActivity().getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", new File(file.filePath));
        Intent share = new Intent("android.intent.action.SEND");
        share.putExtra("android.intent.extra.SUBJECT", callback.fragment.getActivity().getApplicationContext().getResources().getString(R.string.app_name));
        String mimeType = MediaSaver.isVideo(file.filePath) ? "video/*" : "image/*";
        share.setType(mimeType);
        // The text is a fixed lead-in, the social_download_application string and the package
        // name, joined by single spaces.
        share.putExtra("android.intent.extra.TEXT", "Try this awesome " + callback.fragment.getActivity().getApplicationContext().getResources().getString(com.dortanix.multimedia.videodlpro.R.string.social_download_application) + " " + callback.fragment.getActivity().getPackageName());
        // Without this flag the receiving app could not open the content URI, since it holds no
        // permission of its own on this app's provider.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra("android.intent.extra.STREAM", uri);
        callback.fragment.getActivity().startActivity(Intent.createChooser(share, "Share Video"));
    }
}
