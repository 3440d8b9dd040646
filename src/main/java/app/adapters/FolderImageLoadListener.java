package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * On success it sets the drawable itself and hides the placeholder. On failure it returns false
 * and the placeholder stays visible.
 */
public final class FolderImageLoadListener implements r4.f_2<Drawable> {
    public final FolderImageAdapter.FolderImageHolder holder;

    @Override
    public final boolean b(c4.t_2 e) {
        return false;
    }

    public FolderImageLoadListener(FolderImageAdapter.FolderImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean a(Object resource, Object model) {
        Drawable drawable = (Drawable) resource;
        this.holder.imageView.setImageDrawable(drawable);
        this.holder.placeholderView.setVisibility(View.GONE);
        return true;
    }
}
