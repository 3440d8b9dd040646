/*
 * Lists gallery folders as rows with a name, an item count and a cover image. The cover loads
 * through Glide with the memory cache skipped and disk caching on, and GlideImageListener puts the
 * drawable in place and hides the placeholder view once it arrives. Taps go to
 * FolderClickListener, which reads the host activity from listener, so that field must hold a
 * MainGalleryActivity.FolderCallback.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.GalleryFolder;

import com.dortanix.multimedia.videodlpro.Activity.MainGalleryActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public final class FolderAdapter extends RecyclerView.Adapter {

    public final FolderListener listener;
    public final Context context;

    public ArrayList<GalleryFolder> folders;
    /**
     * Chooses the count suffix: true gives photos, false gives videos, so a folder count of 12
     * reads "12 photos" unless this is changed before binding.
     */
    public Boolean showPhotoCount = true;

    public FolderAdapter(Context context, ArrayList<GalleryFolder> folders, MainGalleryActivity.FolderCallback listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folders, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        GalleryFolder folderInfo = folders.get(pos);

        holder.folderName.setText(folderInfo.name);
        holder.imageCount.setText(String.valueOf(folderInfo.count) + (showPhotoCount ? " photos" : " videos"));

        // The listener sets the image itself, so the placeholder is hidden only when a load
        // succeeds; on failure it returns false and the placeholder view stays as the layout left
        // it.
        Glide.with(context).load(folderInfo.uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new GlideImageListener(holder))
                .into(holder.albumImage);

        // The listener captures the folder object rather than the position, so the tap opens the
        // folder this row showed when bound.
        holder.itemView.setOnClickListener(new FolderClickListener(this, folderInfo));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface FolderListener {
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumImage;
        public ImageView placeholder;
        public TextView folderName;
        public TextView imageCount;

        public FolderViewHolder(View view) {
            super(view);
            albumImage = view.findViewById(R.id.ivAlbumImage);
            placeholder = view.findViewById(R.id.ivPlaceholder);
            folderName = view.findViewById(R.id.tvFolderName);
            imageCount = view.findViewById(R.id.tvImage);
        }
    }
}
