/*
 * Glide listener for the Facebook pager. Both callbacks return false, so after this listener sets
 * the drawable, Glide still delivers it to the target. On failure it logs the message and lets the
 * target handle the error as usual.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ShareFacebookLoadListener implements RequestListener<Drawable> {
   public final ImageView imageView;

   public ShareFacebookLoadListener(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      this.imageView.setImageDrawable(drawable);
      return false;
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      Log.e("TAG", exception.getMessage().toString());
      return false;
   }
}
