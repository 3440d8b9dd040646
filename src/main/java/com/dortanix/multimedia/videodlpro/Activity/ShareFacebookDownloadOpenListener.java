/*
 * Opens VideoDownloadActivtiy on a given file when onFinished runs, from the
 * ShareFacebookDownloadActivity reached through the item listener. The absolute path goes as
 * videoUrl and isUriUrl as false, the same extras ShareDownloadTwitterOpenListener sends. The
 * forward slide transition follows startActivity.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import app.splash.AdManager;

import java.io.File;

public final class ShareFacebookDownloadOpenListener implements AdManager.AdFinishListener {
   public final ShareFacebookDownloadActivity.NoOpItemListener listener;
   public final File file;

   public ShareFacebookDownloadOpenListener(final ShareFacebookDownloadActivity.NoOpItemListener listener, final File file) {
      super();
      this.listener = listener;
      this.file = file;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.listener.shareFacebookDownloadActivity, VideoDownloadActivtiy.class);
      intent.putExtra("videoUrl", this.file.getAbsolutePath());
      intent.putExtra("isUriUrl", false);
      this.listener.shareFacebookDownloadActivity.startActivity(intent);
      BaseActivity baseActivity = this.listener.shareFacebookDownloadActivity;
      baseActivity.forwardAnim(baseActivity);
   }
}
