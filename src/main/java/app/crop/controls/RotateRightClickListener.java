package app.crop.controls;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class RotateRightClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    @Override
    public final void onClick(View v) {
        final UCropActivity activity = this.activity;
        GestureCropImageView cropView = activity.G;
        // Passes a fixed 90 about the center of M, whatever the current angle, then rewraps the
        // image into the crop bounds.
        cropView.g(90.0f, cropView.M.centerX(), cropView.M.centerY());
        activity.G.setImageToWrapCropBounds(true);
    }

    public RotateRightClickListener(UCropActivity activity) {
        this.activity = activity;
    }
}
