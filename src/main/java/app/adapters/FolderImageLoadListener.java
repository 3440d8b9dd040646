/*
 * Glide callback for folder image rows: on success it puts the drawable into the row's image view
 * and hides the placeholder; on failure it changes nothing, so the placeholder stays visible.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FolderImageLoadListener implements RequestListener<Drawable> {
    public final FolderImageAdapter.FolderImageHolder holder;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // False hands the failure back to Glide's default handling.
        return false;
    }

    public FolderImageLoadListener(FolderImageAdapter.FolderImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.holder.imageView.setImageDrawable(drawable);
        this.holder.placeholderView.setVisibility(View.GONE);
        // True makes Glide skip setting the target, so the two lines above are the only display
        // step.
        return true;
    }
}
