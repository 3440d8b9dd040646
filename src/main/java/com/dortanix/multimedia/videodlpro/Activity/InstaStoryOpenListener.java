/*
 * Opens InstaStoryFullViewActivity at one item of a media list when onFinished runs. The launching
 * InstaStoryDetailActivity is reached through the detail listener's owner. The list is sent as a
 * string array list extra. The index is sent twice, as position and as po, and type is set to
 * story.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import app.splash.AdManager;

import java.util.ArrayList;

public final class InstaStoryOpenListener implements AdManager.AdFinishListener {
   public final InstaStoryDetailListener listener;
   /**
    * This is a raw list handed to putStringArrayListExtra, so its elements are expected to be
    * strings.
    */
   public final ArrayList mediaList;
   public final int position;

   public InstaStoryOpenListener(final InstaStoryDetailListener listener, final ArrayList mediaList, final int position) {
      super();
      this.listener = listener;
      this.mediaList = mediaList;
      this.position = position;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.listener.owner.instaStoryDetailActivity, InstaStoryFullViewActivity.class);
      intent.putStringArrayListExtra("medialist", this.mediaList);
      intent.putExtra("position", this.position);
      intent.putExtra("po", this.position);
      intent.putExtra("type", "story");
      this.listener.owner.instaStoryDetailActivity.startActivity(intent);
      BaseActivity baseActivity = this.listener.owner.instaStoryDetailActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
