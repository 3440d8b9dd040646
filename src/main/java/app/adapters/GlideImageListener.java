package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Writes into the one FolderViewHolder it was built with. FolderAdapter makes a new instance for
 * each row.
 */
public final class GlideImageListener implements RequestListener<Drawable>
{
    public final FolderAdapter.FolderViewHolder holder;

    public GlideImageListener(FolderAdapter.FolderViewHolder holder)
    {
        this.holder = holder;
    }

    // Sets the image itself and hides the placeholder; returning true keeps Glide from setting it again.
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        final Drawable photoDrawable = (Drawable) resource;
        holder.placeholder.setVisibility(View.GONE);
        holder.albumImage.setImageDrawable(photoDrawable);
        return true;
    }

    /**
     * Returning false leaves the failure to the request. The placeholder is left as it was, since
     * only onResourceReady hides it.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        return false;
    }
}
