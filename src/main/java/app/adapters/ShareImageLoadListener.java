/*
 * Glide listener for an image pager. On success it sets the drawable on its ImageView and returns
 * true, so Glide does not also hand it to the target. On failure it logs "onLoadFailed: " plus the
 * exception message and returns true, which skips the target's failure handling.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ShareImageLoadListener implements RequestListener<Drawable> {
   public final ImageView imageView;

   public ShareImageLoadListener(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      this.imageView.setImageDrawable(drawable);
      return true;
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      StringBuilder message = new StringBuilder("onLoadFailed: ");
      message.append(exception.getMessage());
      Log.e("TAG", message.toString());
      return true;
   }
}
