package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.net.URLConnection;

/**
 * Glide load listener for a saved-post card. On success it sets the thumbnail itself and shows the
 * play icon when the card's file is a video. On failure it returns false and the card stays blank.
 */
public final class SavedThumbnailListener implements RequestListener<Drawable> {
    public final SavedItemAdapter.SavedItemViewHolder holder;

    public SavedThumbnailListener(SavedItemAdapter.SavedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.thumbnailView.setImageDrawable(resource);
        String contentType = URLConnection.guessContentTypeFromName(String.valueOf(holder.file));
        holder.playButton.setVisibility(contentType != null && contentType.startsWith("video") ? View.VISIBLE : View.GONE);
        return true;
    }
}
