/*
 * Handles a tap on a row of DownloadFacebookAdapter by reaching the fragment through the adapter's
 * listener, which must be a DeleteCallback, and showing an interstitial ad that continues into a
 * FacebookShareClickListener built with the position stored when the row was bound.
 */
package app.adapters;

import android.view.View;

import app.splash.AdManager;
import app.status.FbDownloadListFragment.DeleteCallback;
import app.status.FacebookShareClickListener;

public final class DownloadClickListener implements View.OnClickListener {

    public final int position;
    public final DownloadFacebookAdapter adapter;

    public DownloadClickListener(DownloadFacebookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DeleteCallback callback = (DeleteCallback) adapter.listener;

        AdManager.getInstance(callback.fragment.getActivity()).showInterstitialAd(callback.fragment.getActivity(), new FacebookShareClickListener(callback, position));
    }
}
