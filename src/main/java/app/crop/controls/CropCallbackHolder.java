package app.crop.controls;

import callbacks.CropCallback;

import com.yalantis.ucrop.UCropActivity;

/**
 * Holds only the activity and overrides no CropCallback method itself.
 */
public final class CropCallbackHolder implements CropCallback {
    public final UCropActivity activity;

    public CropCallbackHolder(UCropActivity uCropActivity) {
        activity = uCropActivity;
    }
}
