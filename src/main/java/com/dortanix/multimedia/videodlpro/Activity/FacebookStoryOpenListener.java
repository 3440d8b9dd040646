/*
 * Opens the full-view Facebook story screen at a chosen index when onFinished runs. The whole
 * story list goes as a Gson JSON string in the facebookStoryList extra, and the index goes in
 * position. The launching FacebookStoryViewActivity is reached through the click listener's
 * storyListener and is given the forward transition.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import app.splash.AdManager;

import com.google.gson.Gson;

import java.util.ArrayList;

public final class FacebookStoryOpenListener implements AdManager.AdFinishListener {
   public final FacebookStoryViewActivity.StoryListener.StoryClickListener listener;
   /**
    * This is a raw list, so Gson serializes it by the runtime types of its elements.
    */
   public final ArrayList stories;
   public final int position;

   public FacebookStoryOpenListener(final FacebookStoryViewActivity.StoryListener.StoryClickListener listener, final ArrayList stories, final int position) {
      super();
      this.listener = listener;
      this.stories = stories;
      this.position = position;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.listener.storyListener.facebookStoryViewActivity, FacebookStoryFullViewActivity.class);
      intent.putExtra("facebookStoryList", new Gson().toJson(this.stories));
      intent.putExtra("position", this.position);
      this.listener.storyListener.facebookStoryViewActivity.startActivity(intent);
      BaseActivity baseActivity = this.listener.storyListener.facebookStoryViewActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
