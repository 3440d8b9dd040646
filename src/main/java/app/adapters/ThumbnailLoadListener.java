package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Glide load listener for a thumbnail cell that swaps the progress view and the thumbnail
 * depending on the result.
 */
public final class ThumbnailLoadListener implements r4.f_2<Drawable> {
    public final ThumbnailAdapter.ThumbnailViewHolder holder;

    public ThumbnailLoadListener(ThumbnailAdapter.ThumbnailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model) {
        holder.thumbnail.setImageDrawable((Drawable) resource);
        holder.progress.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean b(c4.t_2 e) {
        // On failure the progress view stays visible and the thumbnail is hidden, so no empty
        // image area is shown.
        holder.progress.setVisibility(View.VISIBLE);
        holder.thumbnail.setVisibility(View.GONE);
        return true;
    }
}
