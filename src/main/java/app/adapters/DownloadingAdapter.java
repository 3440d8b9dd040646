/*
 * Lists download progress rows, one per DownloadingItem, each with a "downloaded" status line, a
 * pending text and a progress bar value. The list given to the constructor replaces the empty
 * default, so rows reflect later changes the caller makes to that list once it is notified. Each
 * row inflates the dialog_downloading layout.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.List;

import app.models.DownloadingItem;

public final class DownloadingAdapter extends RecyclerView.Adapter {
    /**
     * This empty list is always replaced by the constructor's argument.
     */
    public List<DownloadingItem> items = new ArrayList<>();

    public DownloadingAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the parent's context to be an Activity itself; any other context type
        // throws ClassCastException here.
        return new DownloadingHolder(LayoutInflater.from((Activity) parent.getContext()).inflate(R.layout.dialog_downloading, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, an item with downloaded 3 shows "downloaded 3". The progress value goes
        // straight to setProgress, which clamps it to the bar's range (0 to max, 100 by default).
        DownloadingItem item = (DownloadingItem) this.items.get(position);
        ((DownloadingHolder) holder).statusView.setText("downloaded " + item.downloaded);
        ((DownloadingHolder) holder).pendingView.setText(item.pending);
        ((DownloadingHolder) holder).progressBar.setProgress(item.progress);
    }

    public final class DownloadingHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public TextView pendingView;
        public ProgressBar progressBar;

        public DownloadingHolder(View v) {
            super(v);
            this.statusView = v.findViewById(R.id.stat);
            this.pendingView = v.findViewById(R.id.pending);
            this.progressBar = v.findViewById(R.id.progressBar);
        }
    }

}
