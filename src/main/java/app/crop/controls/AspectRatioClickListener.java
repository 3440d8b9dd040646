package app.crop.controls;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

/**
 * Handles taps on one aspect ratio option. The tapped view must be a ViewGroup whose first child
 * is an AspectRatioTextView.
 */
public final class AspectRatioClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    @Override
    public final void onClick(View view) {
        GestureCropImageView cropView = activity.G;
        AspectRatioTextView aspectRatioView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
        // Clicking the already selected ratio swaps its width and height.
        if (view.isSelected()) {
            if (aspectRatioView.E != 0.f) {
                float oldG = aspectRatioView.G;
                float newG = oldG;
                oldG = aspectRatioView.H;
                aspectRatioView.G = oldG;
                aspectRatioView.H = newG;
                aspectRatioView.E = oldG / newG;
            }
            aspectRatioView.w();
        }
        // The ratio is applied after any swap, so a second tap on the selected option applies the
        // flipped ratio.
        cropView.setTargetAspectRatio(aspectRatioView.E);
        activity.G.setImageToWrapCropBounds(true);
        // Only a newly chosen option changes the selection, and every other option in O is
        // deselected.
        if (!view.isSelected()) for (ViewGroup item : activity.O)
            item.setSelected(item == view);
    }

    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }
}
