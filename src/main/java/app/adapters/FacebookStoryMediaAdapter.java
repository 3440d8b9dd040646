/*
 * Shows story media, one ShareImageModel URL per row, loading a centre-cropped thumbnail with
 * Glide and showing a play button only when the URL's file extension is mp4. While the image
 * loads, a progress bar and loading text are visible; the ViewHolderImageListener on the request
 * is given the same holder for both of its arguments. Taps on the thumbnail go to a
 * StoryItemClickListener holding this adapter and the bound position, and the listener kept from
 * the constructor is the activity's click handler.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.FacebookStoryViewActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.ShareImageModel;

public final class FacebookStoryMediaAdapter extends RecyclerView.Adapter {
    public Context context;
    public StoryListener listener;
    public ArrayList<ShareImageModel> items;

    public interface StoryListener {
    }

    /**
     * The listener is typed as the activity's nested StoryClickListener but stored under the
     * StoryListener interface.
     */
    public FacebookStoryMediaAdapter(FacebookStoryViewActivity context, ArrayList<ShareImageModel> items, FacebookStoryViewActivity.StoryListener.StoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryHolder(LayoutInflater.from(this.context).inflate(R.layout.item_storylist, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryHolder storyHolder = (StoryHolder) holder;
        ShareImageModel shareImageModel = this.items.get(position);
        // The indicators are shown again on every bind because a recycled holder may have had them
        // hidden by an earlier finished load.
        storyHolder.progressBar.setVisibility(View.VISIBLE);
        storyHolder.loadingText.setVisibility(View.VISIBLE);
        // getFileExtensionFromUrl returns an empty string when it finds no extension, so such URLs
        // get no play button.
        String extension = MimeTypeMap.getFileExtensionFromUrl(shareImageModel.url);
        Glide.with(storyHolder.itemView.getContext())
                .load(shareImageModel.url)
                .addListener(new ViewHolderImageListener(storyHolder, storyHolder))
                .centerCrop()
                .into(storyHolder.thumbnail);
        // The comparison is case-sensitive, so an extension like MP4 hides the play button.
        if (extension.equals("mp4")) {
            storyHolder.playButton.setVisibility(View.VISIBLE);
        } else {
            storyHolder.playButton.setVisibility(View.GONE);
        }
        // The position is captured at bind time and goes with this adapter to the click listener.
        storyHolder.thumbnail.setOnClickListener(new StoryItemClickListener(this, position));
    }

    public final class StoryHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;
        public ProgressBar progressBar;
        public ImageView thumbnail;
        public TextView loadingText;

        public StoryHolder(View v) {
            super(v);
            this.playButton = v.findViewById(R.id.playButton);
            this.thumbnail = v.findViewById(R.id.ivThumbnail);
            v.findViewById(R.id.badge);
            this.progressBar = v.findViewById(R.id.progressBar);
            this.loadingText = v.findViewById(R.id.loading);
        }
    }

}
