package app.crop.controls;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class RotateLeftClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    @Override
    public final void onClick(View v) {
        final UCropActivity activity = this.activity;
        GestureCropImageView cropView = activity.G;
        // Passes the negated current angle about the center of M, so an angle of 30 passes -30.
        // The image is then rewrapped.
        cropView.g(-cropView.getCurrentAngle(), cropView.M.centerX(), cropView.M.centerY());
        activity.G.setImageToWrapCropBounds(true);
    }

    public RotateLeftClickListener(UCropActivity activity) {
        this.activity = activity;
    }
}
