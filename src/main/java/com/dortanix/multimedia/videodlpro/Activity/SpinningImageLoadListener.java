/*
 * Glide listener for frame downloads: on success it sets the frame on DpMakerEditActivity's static
 * frame view, hides the shared spinner and turns the frame once; on failure the spinner stays
 * visible.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class SpinningImageLoadListener implements RequestListener<Drawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        DpMakerEditActivity.progressBar.setVisibility(View.VISIBLE);
        // Returning false leaves the failure handling to Glide's own target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The frame is set here directly, and the true returned below stops Glide from setting it
        // a second time.
        DpMakerEditActivity.editImageView.setImageDrawable(resource);
        DpMakerEditActivity.progressBar.setVisibility(View.GONE);

        // Start the spinning animation
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);  // 1 second for one rotation
        animation.setInterpolator(new LinearInterpolator());
        // The animation plays once and does not change the view's rotation property, so the
        // seekbar angle set on the frame is kept.
        DpMakerEditActivity.editImageView.startAnimation(animation);

        return true;  // Indicate that the resource has been handled
    }
}
