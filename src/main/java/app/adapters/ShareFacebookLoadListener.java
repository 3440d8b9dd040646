package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * Sets a loaded drawable on imageView and logs failures. Unlike the other share load listeners,
 * both methods return false.
 */
public final class ShareFacebookLoadListener implements r4.f_2<Drawable> {
   public final ImageView imageView;

   public ShareFacebookLoadListener(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public boolean a(Object resource, Object model) {
      Drawable drawable = (Drawable)resource;
      this.imageView.setImageDrawable(drawable);
      return false;
   }

   @Override
   public boolean b(c4.t_2 exception) {
      Log.e("TAG", exception.getMessage().toString());
      return false;
   }
}
