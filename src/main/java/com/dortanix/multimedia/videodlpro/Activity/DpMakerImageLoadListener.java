package com.dortanix.multimedia.videodlpro.Activity;

import android.graphics.Bitmap;

import c4.t_2;

/**
 * Receives the result of a DP image load and shows it in dpImageView.
 */
public final class DpMakerImageLoadListener implements r4.f_2<Bitmap> {
   public final DpMakerEditActivity.ImageLoader listener;

   public DpMakerImageLoadListener(final DpMakerEditActivity.ImageLoader listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final boolean b(final t_2 e) {
      return false;
   }

   @Override
   public final boolean a(final Object resource, final Object model) {
      // The resource is cast without a check, so this listener only fits loads that produce a
      // Bitmap.
      final Bitmap bmp = (Bitmap) resource;
      this.listener.dpMakerEditActivity.dpImageView.setImageBitmap(bmp);
      this.listener.dpMakerEditActivity.dpImageView.invalidate();
      this.listener.dpMakerEditActivity.dpImageView.setClipToOutline(true);
      return true;
   }
}
