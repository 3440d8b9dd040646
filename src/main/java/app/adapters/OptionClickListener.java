package app.adapters;

import android.view.View;

import app.splash.AdManager;
import app.status.DownloadsFragment;
import app.status.ShareStoryClickHandler;

/**
 * Option tap on a download row. owner.listener must be a
 * DownloadsFragment.DownloadItemClickListener. An ad is shown via AdManager with a
 * ShareStoryClickHandler carrying the bound position as callback.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final DownloadFileAdapter owner;
    public final int position;

    @Override
    public final void onClick(View v) {
        DownloadsFragment.DownloadItemClickListener itemListener = (DownloadsFragment.DownloadItemClickListener) this.owner.listener;
        AdManager.getInstance(itemListener.this$0.getActivity()).showAd(itemListener.this$0.getActivity(),
                new ShareStoryClickHandler(itemListener, this.position));
    }

    public OptionClickListener(DownloadFileAdapter owner, int positionsd) {
        this.owner = owner;
        this.position = positionsd;
    }
}
