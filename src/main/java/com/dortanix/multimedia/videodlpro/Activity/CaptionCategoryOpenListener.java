/*
 * Opens the caption category details screen when the AdManager.AdFinishListener callback
 * onFinished runs. The callback supplies the launching CaptionActivity, and the category's name is
 * sent as the caption_category extra. The forward slide transition is applied after startActivity.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import models.CaptionCategoryModel;
import app.splash.AdManager;

public final class CaptionCategoryOpenListener implements AdManager.AdFinishListener {
   public final CaptionActivity.CaptionItemCallback callback;
   public final CaptionCategoryModel category;

   public CaptionCategoryOpenListener(final CaptionActivity.CaptionItemCallback callback, final CaptionCategoryModel category) {
      super();
      this.callback = callback;
      this.category = category;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.callback.captionActivity, CaptionCategoryDetailsActivity.class);
      intent.putExtra("caption_category", this.category.name);
      this.callback.captionActivity.startActivity(intent);
      BaseActivity baseActivity = this.callback.captionActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
