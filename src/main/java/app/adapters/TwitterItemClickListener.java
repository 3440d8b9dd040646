/*
 * Handles a tap on a download row by showing an interstitial in the callback fragment's activity,
 * passing a TwitterShareClickListener built from the callback and the tapped position.
 */
package app.adapters;

import android.view.View;

import app.splash.AdManager;
import app.status.TwitterDownloadFragment.TwitterActionCallback;
import app.status.TwitterShareClickListener;

public final class TwitterItemClickListener implements View.OnClickListener {
    public final DownloadTwitterAdapter adapter;
    public final int position;

    public TwitterItemClickListener(DownloadTwitterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TwitterActionCallback callback = (TwitterActionCallback) adapter.listener;
        // The cast holds because DownloadTwitterAdapter's constructor accepts only this callback
        // type, and getActivity() needs the fragment to be attached.
        AdManager.getInstance(callback.fragment.getActivity()).showInterstitialAd(callback.fragment.getActivity(), new TwitterShareClickListener(callback, position));
    }
}
