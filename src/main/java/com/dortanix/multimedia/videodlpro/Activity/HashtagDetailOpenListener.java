/*
 * Opens HashTagDetailActivity for one hashtag category item when onFinished runs, launched from
 * the HashtagCategoriesActivity held by the callback. The item's name and tag detail go as the
 * name and tag_detail extras. The forward slide transition is then applied to the launching
 * activity.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import models.HashtagData;
import app.splash.AdManager;

public final class HashtagDetailOpenListener implements AdManager.AdFinishListener {
   public final HashtagCategoriesActivity.CategoryClickListener callback;
   public final HashtagData.CategoryItem category;

   public HashtagDetailOpenListener(final HashtagCategoriesActivity.CategoryClickListener callback, final HashtagData.CategoryItem category) {
      super();
      this.callback = callback;
      this.category = category;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.callback.hashtagCategoriesActivity, HashTagDetailActivity.class);
      intent.putExtra("name", this.category.getName());
      intent.putExtra("tag_detail", this.category.getTagDetail());
      this.callback.hashtagCategoriesActivity.startActivity(intent);
      BaseActivity baseActivity = this.callback.hashtagCategoriesActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
