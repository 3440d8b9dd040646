/*
 * Opens VideoDownloadActivtiy on a given file when onFinished runs. It sends the file's absolute
 * path as videoUrl and isUriUrl as false, then applies the forward slide transition on the
 * activity held by the ShareDownloadTwitterItemListener.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import app.splash.AdManager;

import java.io.File;

public final class ShareDownloadTwitterOpenListener implements AdManager.AdFinishListener {
   public final ShareDownloadTwitterItemListener listener;
   public final File file;

   public ShareDownloadTwitterOpenListener(final ShareDownloadTwitterItemListener listener, final File file) {
      super();
      this.listener = listener;
      this.file = file;
   }

   @Override
   public final void onFinished() {
      Intent intent = new Intent(this.listener.activity, VideoDownloadActivtiy.class);
      intent.putExtra("videoUrl", this.file.getAbsolutePath());
      intent.putExtra("isUriUrl", false);
      this.listener.activity.startActivity(intent);
      BaseActivity baseActivity = this.listener.activity;
      baseActivity.forwardAnim(baseActivity);
   }
}
