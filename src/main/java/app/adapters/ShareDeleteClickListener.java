package app.adapters;

import android.view.View;

import app.models.StatusItem;
import app.splash.AdManager;
import app.status.ItemCheckCallback;
import app.status.OpenPreviewListener;

/**
 * Opens a status item's preview after an interstitial ad by casting the adapter's
 * selectionListener to ItemCheckCallback to reach the fragment's activity and handing an
 * OpenPreviewListener the bind-time position and item.
 */
public final class ShareDeleteClickListener implements View.OnClickListener {

    public final StatusItem item;
    public final StatusAdapter owner;
    public final int position;

    public ShareDeleteClickListener(StatusAdapter owner, StatusItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ItemCheckCallback callback = (ItemCheckCallback) owner.selectionListener;
        AdManager.getInstance(callback.fragment.getActivity()).showInterstitialAd(callback.fragment.getActivity(), new OpenPreviewListener(callback, position, item));

    }

}
