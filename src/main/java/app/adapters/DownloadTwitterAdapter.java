/*
 * Lists up to ten DownloadTwitterFile records in item_all_download_data rows. Each row has a
 * thumbnail, a play marker for videos, and share and delete icons. Each bind wires three
 * listeners: the row click gets the position, the share icon gets the record, and the delete icon
 * gets both. All three also get this adapter, so they can cast the public listener field back to
 * the action callback the constructor received and work through that callback's fragment.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.R;

import java.net.URLConnection;
import java.util.List;

import app.status.TwitterDownloadFragment.TwitterActionCallback;

public final class DownloadTwitterAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DownloadTwitterFile> files;
    /**
     * Holds the constructor's action callback. The row, share and delete click listeners each cast
     * it back to that type, so it must stay of that type.
     */
    public OnTwitterItemClickListener listener;

    public DownloadTwitterAdapter(androidx.fragment.app.FragmentActivity context,
                                  List<DownloadTwitterFile> files, TwitterActionCallback listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_all_download_data, parent, false);
        return new TwitterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TwitterViewHolder) holder).bind(position);
    }

    // Shows at most the first 10 files
    @Override
    public int getItemCount() {
        // Positions are limited to 0 through 9, so only the first ten records can be opened,
        // shared or deleted from this list.
        if (files.size() > 10) {
            return 10;
        } else {
            return files.size();
        }
    }

    // ViewHolder
    public final class TwitterViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, playIcon, shareIcon, deleteIcon;

        public TwitterViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            playIcon = itemView.findViewById(R.id.iv_playVideo);
            shareIcon = itemView.findViewById(R.id.iv_share);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }

        void bind(int position) {
            DownloadTwitterFile file = files.get(position);

            com.bumptech.glide.Glide.with(itemView)
                    .load(file.filePath)
                    .into(image);

            // A null result for an unrecognised extension counts as not a video, so that row shows
            // no play icon.
            String mimeType = URLConnection.guessContentTypeFromName(file.filePath);
            if (mimeType != null && mimeType.startsWith("video")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            // Each bind replaces all three listeners, so a recycled row always acts on the record
            // and position it now shows.
            itemView.setOnClickListener(new TwitterItemClickListener(DownloadTwitterAdapter.this, position));

            shareIcon.setOnClickListener(new TwitterFileShareClickListener(DownloadTwitterAdapter.this, file));

            // Delete gets both the record and its position as they were at bind time.
            deleteIcon.setOnClickListener(new TwitterDeleteClickListener(DownloadTwitterAdapter.this, position, file));
        }
    }

    // Interface for click communication
    public interface OnTwitterItemClickListener {
    }
}
