package app.adapters;

import android.view.View;

import app.splash.AdManager;
import app.status.InstaDownloadFragment;
import app.status.ShareStoryClickHandler;

/**
 * Option tap on a download row. owner.listener must be a
 * InstaDownloadFragment.DownloadItemClickListener. An ad is shown via AdManager with a
 * ShareStoryClickHandler carrying the bound position as callback.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final DownloadFileAdapter owner;
    public final int position;

    @Override
    public final void onClick(View v) {
        InstaDownloadFragment.DownloadItemClickListener itemListener = (InstaDownloadFragment.DownloadItemClickListener) this.owner.listener;
        AdManager.getInstance(itemListener.fragment.getActivity()).showAd(itemListener.fragment.getActivity(),
                new ShareStoryClickHandler(itemListener, this.position));
    }

    public OptionClickListener(DownloadFileAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
