/*
 * Binds saved entries to item_save_downloadlist rows. Each row shows the username and uses Glide
 * to load a thumbnail of the entry's first file, which is looked for in the videos or photos
 * folder according to its guessed MIME type. The resolved file is stored on the holder. The share
 * button gets a SavedShareClickListener built from this adapter and that holder.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.dortanix.multimedia.videodlpro.DbSqlite.SavedItemWithProfile;
import com.dortanix.multimedia.videodlpro.R;

import app.ui.StorageFolders;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Shows saved entries, each by username and a thumbnail of its first file. items holds
 * SavedItemWithProfile values despite its raw type, and anything else fails the casts below. It
 * starts empty, so getItemCount() returns 0 until entries are added.
 */
public final class SavedItemAdapter extends RecyclerView.Adapter {
    public ArrayList items = new ArrayList();
    public Activity activity;
    public SavedItemAdapter.OnSavedFileClickListener listener;

    public SavedItemAdapter(androidx.fragment.app.FragmentActivity hostActivity, SavedItemAdapter.OnSavedFileClickListener listener) {
        this.activity = hostActivity;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's activity with the parent's context, which must be an Activity
        // or this cast throws ClassCastException.
        this.activity = (Activity)parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.item_save_downloadlist, parent, false);
        return new SavedItemAdapter.SavedItemViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder made for one
        // position at another position. Every position gets a holder inflated for it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedItemAdapter.SavedItemViewHolder savedHolder = (SavedItemAdapter.SavedItemViewHolder)holder;
        TextView usernameView = savedHolder.usernameView;
        String name = ((SavedItemWithProfile)this.items.get(position)).username;
        usernameView.setText(name);
        // Cleared first so the holder does not keep the file from an earlier binding.
        savedHolder.file = null;
        // Only the first file of itemList is shown, and an empty itemList throws
        // IndexOutOfBoundsException here.
        name = ((SavedItemWithProfile)this.items.get(position)).itemList.get(0);
        String contentType = URLConnection.guessContentTypeFromName(name);
        // The type comes from the name's extension. "clip.mp4" guesses "video/mp4" and goes to the
        // videos folder, while "pic.jpg" or an unknown extension (null) goes to the photos folder.
        if (contentType != null && contentType.startsWith("video")) {
            savedHolder.file = new File(StorageFolders.instagramVideosDir + "/" + name);
        } else {
            savedHolder.file = new File(StorageFolders.instagramPhotosDir + "/" + name);
        }

        // The application context ties the Glide request to the app's lifecycle rather than the
        // activity's.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.activity.getApplicationContext());
        requestManager.getClass();
        // Memory caching stays on and only the decoded resource is cached on disk.
        // SavedThumbnailListener receives the result for this holder.
        requestManager.asDrawable().load(savedHolder.file).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new SavedThumbnailListener(savedHolder)).into(savedHolder.thumbnailView);
        contentType = URLConnection.guessContentTypeFromName(String.valueOf(savedHolder.file));
        if (contentType != null) {
            contentType.startsWith("video");
        }

        // The play button is hidden for every entry, whether it is a video or not.
        savedHolder.playButton.setVisibility(View.GONE);
        savedHolder.shareButton.setOnClickListener(new SavedShareClickListener(this, savedHolder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * file is set by onBindViewHolder to the entry's resolved first file.
     */
    public final class SavedItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView usernameView;
        public ImageView playButton;
        public TextView shareButton;
        public File file;

        public SavedItemViewHolder(View itemView) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(R.id.thumbnil);
            this.usernameView = itemView.findViewById(R.id.username);
            this.playButton = itemView.findViewById(R.id.iv_playVideo);
            this.shareButton = itemView.findViewById(R.id.tvShare);
        }
    }

    /**
     * Callback that receives a chosen saved file.
     */
    public interface OnSavedFileClickListener {
        void onFileSelected(File file);
    }
}
