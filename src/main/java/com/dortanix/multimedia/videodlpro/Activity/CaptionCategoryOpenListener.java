package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import models.CaptionCategoryModel;
import app.splash.AdManager;

/**
 * Runs once an ad finishes. It opens the details screen for one caption category, passing only the
 * category name under "caption_category".
 */
public final class CaptionCategoryOpenListener implements AdManager.AdFinishListener {
   public final CaptionActivity.CaptionItemCallback activity;
   public final CaptionCategoryModel category;

   public CaptionCategoryOpenListener(final CaptionActivity.CaptionItemCallback activity, final CaptionCategoryModel category) {
      super();
      this.activity = activity;
      this.category = category;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.activity.captionActivity, CaptionCategoryDetailsActivity.class);
      intent.putExtra("caption_category", this.category.name);
      this.activity.captionActivity.startActivity(intent);
      // The platform expects overridePendingTransition to follow startActivity immediately, which
      // is why the slide comes last.
      BaseActivity baseActivity = this.activity.captionActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
