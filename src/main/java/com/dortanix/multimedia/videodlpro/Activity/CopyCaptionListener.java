/*
 * Copies a caption's text to the system clipboard when onFinished runs. It then shows a short
 * Copied! toast on the CaptionCategoryDetailsActivity held by the callback.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import models.CaptionItem;
import app.splash.AdManager;

public final class CopyCaptionListener implements AdManager.AdFinishListener {
   public final CaptionCategoryDetailsActivity.CategoryItemCallback callback;
   public final CaptionItem caption;

   public CopyCaptionListener(final CaptionCategoryDetailsActivity.CategoryItemCallback callback, final CaptionItem caption) {
      super();
      this.callback = callback;
      this.caption = caption;
   }

   @Override
   public final void onFinished() {
      // The clipboard service is looked up by its string name and cast to ClipboardManager.
      final ClipboardManager clipboard = (ClipboardManager) this.callback.captionCategoryDetailsActivity.getSystemService("clipboard");
      final String label = this.caption.text;
      // The caption text is used as both the clip's label and its content.
      final ClipData clip = ClipData.newPlainText(label, label);
      clipboard.setPrimaryClip(clip);
      Toast.makeText(this.callback.captionCategoryDetailsActivity, "Copied!", Toast.LENGTH_SHORT).show();
   }
}
