/*
 * Holds the ShareDownloadTwitterActivity it is given and serves as the Twitter pager adapter's
 * OnShareTwitterListener, adding no methods.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import app.adapters.ShareTwitterPagerAdapter;

public final class ShareDownloadTwitterItemListener implements ShareTwitterPagerAdapter.OnShareTwitterListener {
    public final ShareDownloadTwitterActivity activity;

    public ShareDownloadTwitterItemListener(ShareDownloadTwitterActivity activity) {
        this.activity = activity;
    }

}
