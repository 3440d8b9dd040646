/*
 * Opens HashtagCategoriesActivity for one hashtag category when onFinished runs, launched from the
 * HashtagMainActivity held by the callback. The category id and name go as plain extras. The
 * category data goes as a Gson JSON string under categoryData. The forward slide transition
 * follows startActivity.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import app.splash.AdManager;

import com.google.gson.Gson;

import models.HashtagData;

public final class HashtagCategoryOpenListener implements AdManager.AdFinishListener {
   public final HashtagMainActivity.HashtagClickListener callback;
   public final HashtagData.Hashtag hashtag;

   public HashtagCategoryOpenListener(final HashtagMainActivity.HashtagClickListener callback, final HashtagData.Hashtag hashtag) {
      super();
      this.callback = callback;
      this.hashtag = hashtag;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.callback.hashtagMainActivity, HashtagCategoriesActivity.class);
      intent.putExtra("categoryId", this.hashtag.getCategoryId());
      intent.putExtra("categoryName", this.hashtag.getCategoryName());
      intent.putExtra("categoryData", new Gson().toJson(this.hashtag.getCategoryData()));
      this.callback.hashtagMainActivity.startActivity(intent);
      BaseActivity baseActivity = this.callback.hashtagMainActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
