package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The drawable goes into secondHolder's thumbnail, while the loading indicators hidden on success
 * and failure are firstHolder's. Pass the same holder twice to update one row.
 */
public final class ViewHolderImageListener implements r4.f_2<Drawable> {
   public final StoryAdapter2.StoryHolder firstHolder;
   public final StoryAdapter2.StoryHolder secondHolder;

   public ViewHolderImageListener(StoryAdapter2.StoryHolder firstHolder, StoryAdapter2.StoryHolder secondHolder) {
      this.firstHolder = firstHolder;
      this.secondHolder = secondHolder;
   }

   @Override
   public boolean a(Object resource, Object model) {
      Drawable drawable = (Drawable)resource;
      this.secondHolder.thumbnail.setImageDrawable(drawable);
      this.firstHolder.progressBar.setVisibility(View.GONE);
      this.firstHolder.loadingText.setVisibility(View.GONE);
      return drawable.canApplyTheme();
   }

   @Override
   public boolean b(c4.t_2 exception) {
      this.firstHolder.progressBar.setVisibility(View.GONE);
      this.firstHolder.loadingText.setVisibility(View.GONE);
      return true;
   }
}
