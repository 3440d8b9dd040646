/*
 * Glide callback that sets a loaded drawable on one ImageView and logs failures under the tag TAG.
 * Both methods return true, so Glide does no default handling in either case: it never sets the
 * image or an error drawable on the target itself.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageView imageView;

    public ImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.imageView.setImageDrawable(drawable);
        // This is the only step that shows the image, because returning true stops Glide from
        // setting it.
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.e("TAG", e.getMessage().toString());
        return true;
    }
}
