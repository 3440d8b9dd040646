/*
 * Handles a tap on a folder image by launching UCropActivity on that image's URI with a 1:1 aspect
 * ratio and writing the result to temp.png in the activity's cache directory. The owning
 * FolderImageAdapter's listener must be a FolderImagesActivity, and that activity's self field
 * starts the crop, so the result comes back to that activity.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.dortanix.multimedia.videodlpro.Activity.FolderImagesActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import app.models.CreationItem;

public final class CropClickListener implements View.OnClickListener {
    public final FolderImageAdapter owner;
    public final CreationItem item;

    @Override
    public final void onClick(View it) {
        FolderImagesActivity folderImagesActivity = (FolderImagesActivity) owner.listener;
        Uri destinationUri = Uri.parse(folderImagesActivity.getCacheDir().getAbsolutePath());
        Uri source = item.uri;
        // The fixed file name means each crop overwrites the previous output in the cache
        // directory.
        destinationUri = Uri.fromFile(new File(folderImagesActivity.getCacheDir(), "temp.png"));
        // square crop through uCrop; the result comes back with request code 444
        Intent intent = new Intent();
        Bundle options = new Bundle();
        // uCrop reads its input URI, output URI and aspect ratio from these extra keys, so the
        // strings must match what the library expects.
        options.putParcelable("com.yalantis.ucrop.InputUri", source);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        options.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
        options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
        ComponentActivity componentActivity = folderImagesActivity.self;
        intent.setClass(componentActivity, UCropActivity.class);
        intent.putExtras(options);
        componentActivity.startActivityForResult(intent, 444);
    }

    public CropClickListener(FolderImageAdapter owner, CreationItem item) {
        this.owner = owner;
        this.item = item;
    }
}
