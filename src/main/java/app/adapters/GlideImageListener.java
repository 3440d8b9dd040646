package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Writes into the one FolderViewHolder it was built with. FolderAdapter makes a new instance for
 * each row.
 */
public final class GlideImageListener implements r4.f<Drawable>
{
    public final FolderAdapter.FolderViewHolder thumbnailView;

    public GlideImageListener(FolderAdapter.FolderViewHolder thumbnailView)
    {
        this.thumbnailView = thumbnailView;
    }

    // Sets the image itself and hides the placeholder; returning true keeps Glide from setting it again.
    @Override
    public boolean a(Object resource, Object model)
    {
        final Drawable photoDrawable = (Drawable) resource;
        thumbnailView.placeholder.setVisibility(View.GONE);
        thumbnailView.albumImage.setImageDrawable(photoDrawable);
        return true;
    }

    /**
     * Returning false leaves the failure to the request. The placeholder is left as it was, since
     * only a() hides it.
     */
    @Override
    public boolean b(c4.t e)
    {
        return false;
    }
}
