/*
 * Shows a folder's images as CreationItem URIs, loading each with Glide into the row's image view;
 * FolderImageLoadListener hides the placeholder once the drawable arrives. A row tap creates a
 * CropClickListener, which expects listener to be the FolderImagesActivity and starts a square
 * crop of that row's item.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.FolderImagesActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import app.models.CreationItem;

public final class FolderImageAdapter extends RecyclerView.Adapter {
    public ArrayList<CreationItem> items;
    public FolderImageListener listener;
    public Context context;

    public interface FolderImageListener {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderImageHolder(LayoutInflater.from(this.context).inflate(R.layout.item_images, parent, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * context and listener arrive as separate arguments, but CropClickListener later casts
     * listener to FolderImagesActivity, so that argument must be that activity.
     */
    public FolderImageAdapter(FolderImagesActivity folderImagesActivity, ArrayList items, FolderImageListener fragmentImageListener) {
        new ArrayList<>();
        this.context = folderImagesActivity;
        this.items = items;
        this.listener = fragmentImageListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderImageHolder imageHolder = (FolderImageHolder) holder;
        final CreationItem item = (CreationItem) this.items.get(position);
        // RESOURCE caches the decoded, transformed result on disk, and skipMemoryCache(false)
        // keeps memory caching on, so scrolling back reuses loaded images. FolderImageLoadListener
        // returns true on success, so the listener, not Glide, puts the image into the view.
        Glide.with(this.context).load(item.uri).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new FolderImageLoadListener(imageHolder)).into(imageHolder.imageView);
        // A new listener on each bind captures this row's item, so a recycled holder always crops
        // the item it currently shows.
        imageHolder.itemView.setOnClickListener(new CropClickListener(this, item));
    }

    public final class FolderImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView placeholderView;

        public FolderImageHolder(View view) {
            super(view);
            view.findViewById(R.id.clSelect);
            this.imageView = view.findViewById(R.id.ivImage);
            this.placeholderView = view.findViewById(R.id.ivPlaceHolder);
        }
    }

}
