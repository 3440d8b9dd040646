/*
 * Opens one folder's contents by packing the folder's path, name and bucket id plus the type Photo
 * into an intent for FolderImagesActivity, launching it through the host activity's pickerLauncher
 * so any result returns there, and applying a slide transition.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.models.GalleryFolder;

import com.dortanix.multimedia.videodlpro.Activity.FolderImagesActivity;
import com.dortanix.multimedia.videodlpro.Activity.MainGalleryActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final GalleryFolder folderInfo;

    public FolderClickListener(FolderAdapter adapter, GalleryFolder folderInfo) {
        this.adapter = adapter;
        this.folderInfo = folderInfo;
    }

    @Override
    public void onClick(View v) {
        String path = folderInfo.path;
        String folderName = folderInfo.name;
        String bucketId = folderInfo.bucketId;


        // The cast needs FolderAdapter to have been built with a
        // MainGalleryActivity.FolderCallback, whose activity supplies both the launcher and the
        // transition call.
        MainGalleryActivity.FolderCallback callback = (MainGalleryActivity.FolderCallback) adapter.listener;
        Intent intent = new Intent(callback.activity, FolderImagesActivity.class);
        intent.putExtra("folderPath", path);
        intent.putExtra("folderName", folderName);
        intent.putExtra("bucketId", bucketId);
        intent.putExtra("type", "Photo");
        callback.activity.pickerLauncher.launch(intent);
        callback.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
