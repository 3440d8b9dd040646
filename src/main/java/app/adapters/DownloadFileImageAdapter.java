/*
 * Shows up to ten DownloadFile entries as thumbnails inflated from item_download_image_list. Each
 * bind loads the file path through Glide, shows a play icon when the path's extension maps to a
 * video MIME type, and attaches an ImageClickListener carrying the row position. The constructor
 * accepts only a FileActionCallback and stores it in the OnFileItemClickListener field, and
 * ImageClickListener casts it back from there to reach the fragment.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.R;

import java.net.URLConnection;
import java.util.List;

import app.status.InstagramFragment.FileActionCallback;

public final class DownloadFileImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DownloadFile> files;

    public OnFileItemClickListener listener;

    public DownloadFileImageAdapter(androidx.fragment.app.FragmentActivity context,
                                List<DownloadFile> files, FileActionCallback listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    // Shows at most the first 10 files
    @Override
    public int getItemCount() {
        // Capping the count also limits the positions RecyclerView asks for to 0 through 9, so
        // bind never reads past index 9 even when the list is longer; an empty list gives zero
        // rows.
        if (files.size() > 10) {
            return 10;
        } else {
            return files.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_image_list, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FileViewHolder) holder).bind(position);
    }


    // ViewHolder
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, playIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            playIcon = itemView.findViewById(R.id.iv_playVideo);
        }

        void bind(int position) {
            DownloadFile file = files.get(position);

            com.bumptech.glide.Glide.with(itemView)
                    .load(file.filePath)
                    .into(image);

            // The type is guessed from the file name's extension only: a name ending in .mp4 maps
            // to video/mp4 on Android, while an unknown or missing extension yields null, which
            // the check treats as not a video.
            String mimeType = URLConnection.guessContentTypeFromName(file.filePath);
            if (mimeType != null && mimeType.startsWith("video")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            // The position is captured at bind time and handed on by ImageClickListener, so it is
            // only as current as the last bind of this row.
            itemView.setOnClickListener(new ImageClickListener(DownloadFileImageAdapter.this, position));
        }
    }


    // Interface for click communication
    public interface OnFileItemClickListener {

    }
}
