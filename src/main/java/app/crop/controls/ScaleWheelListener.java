package app.crop.controls;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final UCropActivity activity;

    @Override
    public final void onScrollEnd() {
        activity.G.setImageToWrapCropBounds(true);
    }

    @Override
    public final void onScroll(float delta) {
        // One wheel unit is 1/15000 of the scale range. With min 1 and max 10, a delta of 1500
        // changes the scale by 0.9.
        if (delta > 0.f) {
            GestureCropImageView view = activity.G;
            float currentScale = view.getCurrentScale();
            // Zooming in passes the absolute target scale to m().
            view.m((delta * ((activity.G.getMaxScale() - activity.G.getMinScale()) / 15000.0f)) + currentScale, view.M.centerX(), view.M.centerY());
        } else {
            GestureCropImageView view = activity.G;
            float currentScale = view.getCurrentScale();
            float newScale = (delta * ((activity.G.getMaxScale() - activity.G.getMinScale()) / 15000.0f)) + currentScale;
            float centerX = view.M.centerX();
            float centerY = view.M.centerY();
            // Zooming out never goes below the minimum scale.
            if (newScale >= view.getMinScale()) view.h(newScale / view.getCurrentScale(), centerX, centerY);
        }
    }

    @Override
    public final void onScrollStart() {
        activity.G.k();
    }

    public ScaleWheelListener(UCropActivity activity) {
        this.activity = activity;
    }
}
