/*
 * Opens the status preview screen once an ad has finished. It keeps the clicked item's grid
 * position and status from construction, then starts the preview activity from the owner's
 * fragment in onFinished.
 */
package app.status;

import android.content.Intent;

import app.splash.AdManager;
import app.models.StatusItem;

import com.dortanix.multimedia.videodlpro.Activity.WhatsappPreviewActivity;

public final class OpenPreviewListener implements AdManager.AdFinishListener {
    public final ItemCheckCallback owner;
    public final int position;
    public final StatusItem status;

    public OpenPreviewListener(ItemCheckCallback owner, int position, StatusItem status) {
        this.owner = owner;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onFinished() {
        Intent intent = new Intent(owner.fragment.getActivity(), WhatsappPreviewActivity.class);
        // The preview activity receives the grid position, an empty "statusdownload" value and the
        // status path under "image".
        intent.putExtra("position", position);
        intent.putExtra("statusdownload", "");
        intent.putExtra("image", this.status.path);
        owner.fragment.startActivity(intent);
    }
}
