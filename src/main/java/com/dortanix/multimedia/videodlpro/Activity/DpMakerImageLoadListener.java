package com.dortanix.multimedia.videodlpro.Activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Receives the result of a DP image load and shows it in dpImageView.
 */
public final class DpMakerImageLoadListener implements RequestListener<Bitmap> {
   public final DpMakerEditActivity.ImageLoader listener;

   public DpMakerImageLoadListener(final DpMakerEditActivity.ImageLoader listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
      return false;
   }

   @Override
   public final boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
      // The resource is cast without a check, so this listener only fits loads that produce a
      // Bitmap.
      final Bitmap bmp = (Bitmap) resource;
      this.listener.dpMakerEditActivity.selectedPhoto.setImageBitmap(bmp);
      this.listener.dpMakerEditActivity.selectedPhoto.invalidate();
      this.listener.dpMakerEditActivity.selectedPhoto.setClipToOutline(true);
      return true;
   }
}
