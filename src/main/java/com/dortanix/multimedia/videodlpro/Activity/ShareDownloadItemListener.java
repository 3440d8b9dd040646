/*
 * Holds the ShareDownloadActivity handed to it and serves as the pager adapter's
 * OnShareDownloadListener, declaring no methods of its own.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import app.adapters.ShareDownloadPagerAdapter;

public final class ShareDownloadItemListener implements ShareDownloadPagerAdapter.OnShareDownloadListener {
    public final ShareDownloadActivity activity;

    public ShareDownloadItemListener(ShareDownloadActivity activity) {
        this.activity = activity;
    }

}
