/*
 * Binds download records into item_all_download_data rows, each with a Glide thumbnail from the
 * record's file path and a play icon shown only when the file name suggests a video. Each bind
 * wires the row, its share button and its delete button to listener objects built with this
 * adapter plus the row's position or record. The row count is capped, so records past the first
 * ten are never bound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.status.InstaDownloadFragment.DownloadItemClickListener;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.net.URLConnection;
import java.util.List;

public final class DownloadFileAdapter extends RecyclerView.Adapter {
    public List<DownloadFile> files;
    public Context context;
    /**
     * Typed as the empty DownloadFileListener but filled from a DownloadItemClickListener, which
     * is the object the row listeners get to through this adapter.
     */
    public DownloadFileListener listener;

    public interface DownloadFileListener {
    }

    public DownloadFileAdapter(androidx.fragment.app.FragmentActivity context, List<DownloadFile> files, DownloadItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }


    @Override
    public DownloadFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_all_download_data, parent, false);
        return new DownloadFileViewHolder(layoutView);
    }


    // Shows at most the ten most recent downloads.
    @Override
    public int getItemCount() {
        // Example: 12 files give a count of 10, so positions 10 and 11 never reach
        // onBindViewHolder; 3 files give 3.
        if (files.size() > 10) {
            return 10;
        } else {
            return files.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadFileViewHolder holder = (DownloadFileViewHolder) viewHolder;
        DownloadFile item = files.get(position);

        Glide.with(holder.itemView).load(item.filePath).into(holder.thumbnail);

        // Only the file name's extension is used, and an unknown extension gives null, which hides
        // the play icon.
        String mimeType = URLConnection.guessContentTypeFromName(item.filePath);
        if (mimeType != null && mimeType.startsWith("video")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind, so a recycled holder never keeps the position or
        // record of a row it showed before.
        holder.itemView.setOnClickListener(new OptionClickListener(this, position));
        holder.shareButton.setOnClickListener(new InstaFileShareClickListener(this, item));
        holder.deleteButton.setOnClickListener(new InstaDeleteClickListener(this, position, item));
    }

    public final class DownloadFileViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public ImageView shareButton;
        public ImageView deleteButton;

        public DownloadFileViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_image);
            playIcon = view.findViewById(R.id.iv_playVideo);
            shareButton = view.findViewById(R.id.iv_share);
            deleteButton = view.findViewById(R.id.iv_delete);

        }
    }
}
