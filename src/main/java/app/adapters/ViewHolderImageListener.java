/*
 * Glide listener that puts the loaded image into secondHolder's thumbnail and hides firstHolder's
 * progress bar and loading text. On failure it only hides those loading widgets.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ViewHolderImageListener implements RequestListener<Drawable> {
   public final FacebookStoryMediaAdapter.StoryHolder firstHolder;
   public final FacebookStoryMediaAdapter.StoryHolder secondHolder;

   public ViewHolderImageListener(FacebookStoryMediaAdapter.StoryHolder firstHolder, FacebookStoryMediaAdapter.StoryHolder secondHolder) {
      this.firstHolder = firstHolder;
      this.secondHolder = secondHolder;
   }

   @Override
   public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)resource;
      this.secondHolder.thumbnail.setImageDrawable(drawable);
      this.firstHolder.progressBar.setVisibility(View.GONE);
      this.firstHolder.loadingText.setVisibility(View.GONE);
      // Returns canApplyTheme(). When it is false, Glide also delivers the drawable to the target.
      // When it is true, the target is skipped and only the setImageDrawable call above applies.
      return drawable.canApplyTheme();
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      this.firstHolder.progressBar.setVisibility(View.GONE);
      this.firstHolder.loadingText.setVisibility(View.GONE);
      // Returning true stops Glide from running the target's failure handling, such as showing an
      // error drawable.
      return true;
   }
}
