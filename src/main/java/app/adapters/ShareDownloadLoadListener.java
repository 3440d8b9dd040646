package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * Puts a loaded drawable into imageView itself and logs failures under tag "TAG". Both methods
 * return true, and a null exception message is appended as "null".
 */
public final class ShareDownloadLoadListener implements r4.f_2<Drawable> {
   public final ImageView imageView;

   public ShareDownloadLoadListener(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public boolean a(Object resource, Object model) {
      Drawable drawable = (Drawable)resource;
      this.imageView.setImageDrawable(drawable);
      return true;
   }

   @Override
   public boolean b(c4.t_2 exception) {
      StringBuilder message = android.support.v4.media.d_2.a("onLoadFailed: ");
      message.append(exception.getMessage());
      Log.e("TAG", message.toString());
      return true;
   }
}
