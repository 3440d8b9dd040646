package app.crop.controls;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class RotateWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final UCropActivity activity;

    @Override
    public final void onScrollEnd() {
        // Once scrolling stops, the image is wrapped back into the crop bounds.
        activity.G.setImageToWrapCropBounds(true);
    }

    @Override
    public final void onScroll(float delta) {
        GestureCropImageView view = activity.G;
        // The wheel delta is divided by 42, so a delta of 84 passes 2. It is applied about the
        // center of M.
        view.g(delta / 42.f, view.M.centerX(), view.M.centerY());
    }

    @Override
    public final void onScrollStart() {
        activity.G.k();
    }

    public RotateWheelListener(UCropActivity activity) {
        this.activity = activity;
    }
}
