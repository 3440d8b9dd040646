package app.status;

import android.view.View;

import app.splash.AdManager;

/**
 * Downloads every URL of the Instagram post after an interstitial ad. The fragment is reached
 * through parent, as the other Instagram listeners do.
 */
public final class DownloadAllListener implements View.OnClickListener {
    public final InstagramFragment.FileActionCallback parent;

    public DownloadAllListener(InstagramFragment.FileActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(parent.fragment.getActivity()).showInterstitialAd(parent.fragment.getActivity(), new DownloadAllAction(this));
    }
}
