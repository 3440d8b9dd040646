package app.adapters;

import android.view.View;

import app.splash.AdManager;
import app.status.FacebookFragment.ShareOwner;
import app.status.ShareOpenListener;

public final class ItemClickListener implements View.OnClickListener {

    public final DownloadImageAdapter adapter;
    public final int position;

    public ItemClickListener(DownloadImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a FacebookFragment.ShareOwner, whose fragment supplies the
        // activity.
        ShareOwner callback = (ShareOwner) adapter.listener;
        // ShareOpenListener gets the position fixed when this row was bound.
        AdManager.getInstance(callback.fragment.getActivity()).showInterstitialAd(callback.fragment.getActivity(), new ShareOpenListener(callback, position));

    }

}
