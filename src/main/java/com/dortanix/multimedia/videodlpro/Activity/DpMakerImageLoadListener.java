/*
 * Glide request listener that puts a loaded bitmap into the selectedPhoto view of the DP maker
 * edit screen. A failed load is left to Glide, and a successful load is handled here by drawing
 * the bitmap directly.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DpMakerImageLoadListener implements RequestListener<Bitmap> {
   public final DpMakerEditActivity.GalleryResultCallback callback;

   public DpMakerImageLoadListener(final DpMakerEditActivity.GalleryResultCallback callback) {
      super();
      this.callback = callback;
   }

   @Override
   public final boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
      // Returning false lets Glide run its normal failure handling on the target.
      return false;
   }

   @Override
   public final boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
      this.callback.dpMakerEditActivity.selectedPhoto.setImageBitmap(resource);
      this.callback.dpMakerEditActivity.selectedPhoto.invalidate();
      // Clips drawing to the view's outline, so any outline shape set on the view also shapes the
      // photo.
      this.callback.dpMakerEditActivity.selectedPhoto.setClipToOutline(true);
      // Returning true tells Glide the resource was handled here, so the target itself is not
      // given the bitmap.
      return true;
   }
}
