package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import models.HashtagData;
import app.splash.AdManager;

/**
 * Runs once an ad finishes. It opens one hashtag category's detail screen, passing its name and
 * tag detail as separate extras.
 */
public final class HashtagDetailOpenListener implements AdManager.AdFinishListener {
   public final HashtagCategoriesActivity.CategoryClickListener activity;
   public final HashtagData.CategoryItem category;

   public HashtagDetailOpenListener(final HashtagCategoriesActivity.CategoryClickListener activity, final HashtagData.CategoryItem category) {
      super();
      this.activity = activity;
      this.category = category;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.activity.hashtagCategoriesActivity, HashTagDetailActivity.class);
      intent.putExtra("name", this.category.getName());
      intent.putExtra("tag_detail", this.category.getTagDetail());
      this.activity.hashtagCategoriesActivity.startActivity(intent);
      BaseActivity baseActivity = this.activity.hashtagCategoriesActivity;
      // Follows startActivity directly so the slide transition applies to the new screen.
      baseActivity.forwardAnim(baseActivity);
   }
}
