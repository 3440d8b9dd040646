package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.R;

import java.net.URLConnection;
import java.util.List;

/**
 * Adapter over the Twitter downloads shown on the download page. Each cell shows the file as a
 * thumbnail, plus a play icon when the file name looks like a video. A tap goes to the listener
 * with the cell's position.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DownloadTwitterFile> fileList;
    public Listener listener;

    public interface Listener {
        void onClick(int position);
    }

    public DownloadAdapter(FragmentActivity context, List<DownloadTwitterFile> fileList, Listener listener) {
        this.context = context;
        this.fileList = fileList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_download_image_list, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DownloadViewHolder) holder).bind(position);
    }

    // Shows at most the first 10 files
    @Override
    public int getItemCount() {
        if (fileList.size() > 10) {
            return 10;
        } else {
            return fileList.size();
        }
    }

    public final class DownloadViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, playIcon;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_image);
            playIcon = itemView.findViewById(R.id.iv_playVideo);
        }

        void bind(final int position) {
            DownloadTwitterFile file = fileList.get(position);

            Glide.with(itemView)
                    .load(file.filePath)
                    .into(image);

            // The type is guessed from the file name's extension only.
            String mimeType = URLConnection.guessContentTypeFromName(file.filePath);
            if (mimeType != null && mimeType.startsWith("video")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(position);
                }
            });
        }
    }
}
