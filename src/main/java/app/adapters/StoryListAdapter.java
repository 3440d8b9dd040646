/*
 * Lists story media in item_storylist cells in one of two modes picked by the mode field. In
 * StoryDetails mode each entry is loaded by Glide as given, with a progress bar and loading label
 * shown and DualImageLoadListener attached. In any other mode entries are file names inside a
 * saved stories folder, and a missing file shows an error image. DashboardFragment mode also shows
 * a badge, and thumbnail taps go to StoryListClickListener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.StorageFolders;

import com.dortanix.multimedia.videodlpro.Activity.InstaStoryDetailActivity;
import com.dortanix.multimedia.videodlpro.Activity.InstaStoryDetailListener;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public final class StoryListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> paths;
    /**
     * Defaults to StoryDetails; set it before binding to choose how entries in paths are read.
     */
    public String mode = "StoryDetails";
    public StoryListener listener;

    public interface StoryListener {
    }

    public StoryListAdapter(InstaStoryDetailActivity instaStoryDetailActivity, ArrayList<String> paths, InstaStoryDetailListener listener) {
        this.context = instaStoryDetailActivity;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the activity passed to the constructor with the parent's context, which the
        // Glide and drawable lookups in later binds then use.
        this.context = parent.getContext();
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_storylist, parent, false);
        return new StoryViewHolder(layoutView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        if (mode == "StoryDetails") {

            // Shown again on every bind because a recycled holder can arrive with them in any
            // state.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.VISIBLE);


            // For a path ending in clip.mp4 this gives mp4 and the play icon shows; any other
            // extension, such as jpg, hides it.
            String extension = MimeTypeMap.getFileExtensionFromUrl(paths.get(position));
            Glide.with(context).load(paths.get(position)).listener(new DualImageLoadListener(holder, holder)).into(holder.thumbnail);

            if (!extension.equals("mp4")) {
                holder.playButton.setVisibility(View.GONE);
            } else {
                holder.playButton.setVisibility(View.VISIBLE);

            }

        } else {
            // The badge is only ever made visible here, never hidden, so in other modes it keeps
            // whatever state the layout or an earlier bind left.
            if (mode == "DashboardFragment") {
                holder.badge.setVisibility(View.VISIBLE);
            }

            // Entries are file names inside the saved Instagram stories folder.
            File file = new File(StorageFolders.instagramStoryVideosDir + "/" + paths.get(position));
            // A missing file gets the error drawable at once rather than a Glide request.
            if (file.exists()) {
                com.bumptech.glide.RequestManager requestManager = Glide.with(context);
                requestManager.asDrawable().load(file)
                        .placeholder(R.drawable.loading_animation).into(holder.thumbnail);
            } else
                holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_error));

            // Here the play icon follows the file name ending exactly in .mp4, case included.
            if (file.getName().endsWith(".mp4")) {
                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);
            }


        }

        // The listener keeps the bind-time position and reads paths only when tapped.
        holder.thumbnail.setOnClickListener(new StoryListClickListener(this, position));


    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView playButton;
        public ImageView thumbnail;
        public TextView loading;

        public CardView badge;
        public ProgressBar progressBar;

        public StoryViewHolder(View view) {
            super(view);
            playButton = view.findViewById(R.id.playButton);
            thumbnail = view.findViewById(R.id.ivThumbnail);
            badge = view.findViewById(R.id.badge);
            progressBar = view.findViewById(R.id.progressBar);
            loading =  view.findViewById(R.id.loading);
          
        }


    }


}
