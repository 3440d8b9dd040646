/*
 * A Glide request listener for StoryListAdapter rows that clears the loading indicators when an
 * image load ends and, on success, sets the image itself. The two holder references may point to
 * the same row: firstHolder supplies the indicators and secondHolder the target view.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load callback for story view rows. firstHolder's progress bar and loading text are hidden on both
 * success and failure. Only a successful load puts the drawable into secondHolder's imageView.
 */
public final class DualImageLoadListener implements RequestListener<Drawable> {
    public final StoryListAdapter.StoryViewHolder firstHolder;
    public final StoryListAdapter.StoryViewHolder secondHolder;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.firstHolder.progressBar.setVisibility(View.GONE);
        this.firstHolder.loading.setVisibility(View.GONE);
        // Returning false lets Glide go on with its default failure handling on the target.
        return false;
    }

    public DualImageLoadListener(StoryListAdapter.StoryViewHolder firstHolder, StoryListAdapter.StoryViewHolder secondHolder) {
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.secondHolder.thumbnail.setImageDrawable(drawable);
        this.firstHolder.progressBar.setVisibility(View.GONE);
        this.firstHolder.loading.setVisibility(View.GONE);
        // Returning true tells Glide the resource was handled here, so Glide does not set it on
        // the target; that is why the drawable is put into secondHolder.thumbnail above.
        return true;
    }
}
