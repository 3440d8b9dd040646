/*
 * Lists the available download qualities from DownloadQuality items. Each row loads the quality's
 * URL with Glide, shows its name, and shows the last path segment of the URL as the file name. A
 * tap dismisses the dialog held by the ListDialogCallback listener and hides the fragment's
 * download layout. Only when the callback's list is non-empty does it start a DownloadFileTask for
 * that URL, clear the list and empty the URL input, so another tap before the list is refilled
 * starts no download.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.ArrayList;

import app.models.DownloadQuality;
import app.status.ListDialogCallback;

public final class QualityAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<DownloadQuality> items;
    public QualityListener listener;

    public interface QualityListener {
    }

    /**
     * The callback is stored as QualityListener and cast back to ListDialogCallback on each tap,
     * so it must be that type.
     */
    public QualityAdapter(FragmentActivity fragmentActivity, ArrayList items, ListDialogCallback qualityListener) {
        this.context = fragmentActivity;
        this.items = items;
        this.listener = qualityListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityHolder(LayoutInflater.from(this.context).inflate(R.layout.item_download_quality, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QualityHolder) holder).bind(position);
    }

    public final class QualityHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView qualityView;

        public QualityHolder(View v) {
            super(v);
            this.imageView = v.findViewById(R.id.iv_image);
            this.nameView = v.findViewById(R.id.tv_videoName);
            this.qualityView = v.findViewById(R.id.tv_quality);
        }

        public final void bind(final int position) {
            final DownloadQuality quality = (DownloadQuality) QualityAdapter.this.items.get(position);
            final String videoQualityUrl = quality.url;
            Glide.with(this.itemView.getContext()).load(videoQualityUrl).into(this.imageView);
            this.qualityView.setText(quality.name);
            try {
                URI uri = new URI(videoQualityUrl);
                // For example, the path "/v/clip_720.mp4" of a URL with a query string gives
                // "clip_720.mp4", because getPath excludes the query.
                String fileName = Paths.get(uri.getPath(), new String[0]).getFileName().toString();
                Log.e("TAG", "bind: " + fileName);
                this.nameView.setText(fileName);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListDialogCallback callback = (ListDialogCallback) QualityAdapter.this.listener;
                    callback.dialog.dismiss();
                    // This runs before the list check, so the layout is hidden even when no
                    // download starts.
                    callback.task.fragment.downloadProcessLayout.setVisibility(View.GONE);
                    String url = quality.url;
                    if (callback.list.size() > 0) {
                        // An inner-class task needs the fragment instance; the chosen URL is its
                        // single varargs element.
                        callback.task.fragment.new DownloadFileTask().execute(new String[]{url});
                        callback.list.clear();
                        callback.task.fragment.urlInput.setText("");
                    }
                }
            });
        }
    }

}
