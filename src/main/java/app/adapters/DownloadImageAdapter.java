package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.net.URLConnection;
import java.util.List;

import app.status.FacebookFragment.ShareOwner;

public final class DownloadImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DownloadFacebookFile> files;

    /**
     * Public so the click helpers created in bind can reach the owner; only the constructor
     * assigns it here.
     */
    public OnImageItemClickListener listener;

    public DownloadImageAdapter(FragmentActivity context,
                                List<DownloadFacebookFile> files, ShareOwner listener) {
        this.context = context;
        this.files = files;
        // The field has the interface type, but the constructor accepts only a
        // FacebookFragment.ShareOwner.
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_download_image_list, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageViewHolder) holder).bind(position);
    }

    // Shows at most the first 10 files
    @Override
    public int getItemCount() {
        // With 15 files the count is 10 and positions 10 through 14 are never bound; with 3 files
        // all 3 rows show.
        if (files.size() > 10) {
            return 10;
        } else {
            return files.size();
        }
    }

    // ViewHolder
    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, playIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            playIcon = itemView.findViewById(R.id.iv_playVideo);
        }

        void bind(int position) {
            DownloadFacebookFile file = files.get(position);

            Glide.with(itemView)
                    .load(file.filePath)
                    .into(image);

            // Decided by the file name's extension alone; an unknown extension gives null, so that
            // file gets no play icon.
            String mimeType = URLConnection.guessContentTypeFromName(file.filePath);
            if (mimeType != null && mimeType.startsWith("video")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            // The listener keeps this adapter and the bind-time position, and it is replaced on
            // each rebind, so a recycled row never keeps an earlier row's position.
            itemView.setOnClickListener(new ItemClickListener(DownloadImageAdapter.this, position));
        }
    }

    // Interface for click communication
    public interface OnImageItemClickListener {
        /**
         * Receives both the position and its record, so a handler need not look the file up again.
         */
        void onImageItemClicked(int position, DownloadFacebookFile file);
    }
}
