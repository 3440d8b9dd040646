/*
 * Binds saved download records into item_all_download_data rows, each showing a Glide thumbnail
 * loaded from the record's file path and a play icon when the file name suggests a video. Every
 * bind attaches three click listeners that keep a reference back to this adapter and cast listener
 * to DeleteCallback to reach the hosting fragment. The row count is capped, so only the leading
 * entries of files are ever bound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.status.FbDownloadListFragment.DeleteCallback;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.net.URLConnection;
import java.util.List;

public final class DownloadFacebookAdapter extends RecyclerView.Adapter {
    public List<DownloadFacebookFile> files;
    public Context context;
    /**
     * Typed as the empty DownloadFacebookListener but filled from a DeleteCallback, and the row
     * listeners cast it back, so no other implementation can be put here.
     */
    public DownloadFacebookListener listener;

    public interface DownloadFacebookListener {
    }

    public DownloadFacebookAdapter(FragmentActivity context, List<DownloadFacebookFile> files, DeleteCallback listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }


    @Override
    public DownloadFacebookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_all_download_data, parent, false);
        return new DownloadFacebookViewHolder(layoutView);
    }


    // Shows at most the ten most recent downloads.
    @Override
    public int getItemCount() {
        // Example: with 15 files the count is 10, so entries 10 to 14 are never bound; with 4
        // files all 4 rows show.
        if (files.size() > 10) {
            return 10;
        } else {
            return files.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadFacebookViewHolder holder = (DownloadFacebookViewHolder) viewHolder;
        DownloadFacebookFile item = files.get(position);

        Glide.with(holder.itemView).load(item.filePath).into(holder.thumbnail);

        // The guess looks only at the name's extension and returns null when the extension is
        // unknown, so the null check sends such files to the no-play-icon branch.
        String mimeType = URLConnection.guessContentTypeFromName(item.filePath);
        if (mimeType != null && mimeType.startsWith("video")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }


        // New listeners are made on every bind, so a recycled holder always carries the position
        // and item of its current row.
        holder.itemView.setOnClickListener(new DownloadClickListener(this, position));
        holder.shareButton.setOnClickListener(new FacebookFileShareClickListener(this, item));
        holder.deleteButton.setOnClickListener(new FacebookDeleteClickListener(this, position, item));
    }

    public final class DownloadFacebookViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public ImageView shareButton;
        public ImageView deleteButton;

        public DownloadFacebookViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_image);
            playIcon = view.findViewById(R.id.iv_playVideo);
            shareButton = view.findViewById(R.id.iv_share);
            deleteButton = view.findViewById(R.id.iv_delete);

        }
    }
}
