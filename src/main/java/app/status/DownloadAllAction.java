/*
 * Runs after an interstitial ad and starts one download task per URL in the fragment's urlList: a
 * video task for URLs that isVideoUrl accepts, an image task otherwise.
 */
package app.status;

import app.splash.AdManager;

public final class DownloadAllAction implements AdManager.AdFinishListener {

    public final DownloadAllListener listener;

    @Override // app.splash.AdManager.AdFinishListener
    public void onFinished() {
        // The size is read on each pass, so the list is taken as it stands when the ad finishes.
        for (int i = 0; i < this.listener.parent.fragment.urlList.size(); i++) {
            String url = this.listener.parent.fragment.urlList.get(i);
            if (InstagramFragment.isVideoUrl(this.listener.parent.fragment, url)) {
                this.listener.parent.fragment.new VideoDownloadTask().execute(new String[]{url});
            } else {
                this.listener.parent.fragment.new ImageDownloadTask().execute(new String[]{url});
            }
        }
    }

    public DownloadAllAction(DownloadAllListener downloadAllListener) {
        this.listener = downloadAllListener;
    }
}
