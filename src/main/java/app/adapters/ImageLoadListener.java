package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * Load callback used with Glide that sets the drawable on the given ImageView itself and logs load
 * errors under the tag "TAG".
 */
public final class ImageLoadListener implements r4.f_2<Drawable> {
    public final ImageView imageView;

    public ImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean a(Object resource, Object model) {
        Drawable drawable = (Drawable) resource;
        this.imageView.setImageDrawable(drawable);
        return true;
    }

    @Override
    public final boolean b(c4.t_2 e) {
        Log.e("TAG", e.getMessage().toString());
        return true;
    }
}
