/*
 * Opens VideoDownloadActivtiy on a downloaded file when onFinished runs. The stored filePath is
 * sent as an absolute path in the videoUrl extra, and isUriUrl is sent as false. The forward
 * transition then runs on the listener's activity.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.Intent;

import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;

import java.io.File;

public final class ShareDownloadOpenListener implements AdManager.AdFinishListener {
   public final ShareDownloadItemListener listener;
   public final DownloadFile downloadFile;

   public ShareDownloadOpenListener(final ShareDownloadItemListener listener, final DownloadFile downloadFile) {
      super();
      this.listener = listener;
      this.downloadFile = downloadFile;
   }

   @Override
   public final void onFinished() {
      // Wrapping the path in File lets getAbsolutePath resolve a relative stored path against the
      // process working directory.
      File file = new File(this.downloadFile.filePath);
      Intent intent = new Intent(this.listener.activity, VideoDownloadActivtiy.class);
      intent.putExtra("videoUrl", file.getAbsolutePath());
      intent.putExtra("isUriUrl", false);
      this.listener.activity.startActivity(intent);
      BaseActivity baseActivity = this.listener.activity;
      baseActivity.forwardAnim(baseActivity);
   }
}
