package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Load callback for story view rows. firstHolder's progress bar and play button are hidden on both
 * success and failure. Only a successful load puts the drawable into secondHolder's imageView.
 */
public final class DualImageLoadListener implements r4.f_2<Drawable> {
    public final StoryViewAdapter.StoryViewHolder firstHolder;
    public final StoryViewAdapter.StoryViewHolder secondHolder;

    @Override
    public final boolean b(c4.t_2 e) {
        this.firstHolder.progressBar.setVisibility(View.GONE);
        this.firstHolder.playButton.setVisibility(View.GONE);
        return false;
    }

    public DualImageLoadListener(StoryViewAdapter.StoryViewHolder firstHolder, StoryViewAdapter.StoryViewHolder secondHolder) {
        this.firstHolder = firstHolder;
        this.secondHolder = secondHolder;
    }

    @Override
    public final boolean a(Object resource, Object model) {
        Drawable drawable = (Drawable) resource;
        this.secondHolder.imageView.setImageDrawable(drawable);
        this.firstHolder.progressBar.setVisibility(View.GONE);
        this.firstHolder.playButton.setVisibility(View.GONE);
        return true;
    }
}
