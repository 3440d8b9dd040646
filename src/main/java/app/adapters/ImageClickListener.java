/*
 * Handles a tap on a download thumbnail by showing an interstitial ad in the callback fragment's
 * activity, passing a ShareNavigation built from the callback and the tapped position.
 */
package app.adapters;

import android.view.View;

import app.splash.AdManager;
import app.status.InstagramFragment.FileActionCallback;
import app.status.ShareNavigation;

public final class ImageClickListener implements View.OnClickListener {
    public final DownloadFileImageAdapter adapter;
    public final int position;

    public ImageClickListener(DownloadFileImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FileActionCallback callback = (FileActionCallback) adapter.listener;
        // Fragment.getActivity() returns null once the fragment is detached, so this relies on the
        // fragment still being attached when the row is tapped.
        AdManager.getInstance(callback.fragment.getActivity()).showInterstitialAd(callback.fragment.getActivity(), new ShareNavigation(callback, position));
    }
}
