/*
 * Runs when an ad finishes and opens the share screen for one downloaded item. It passes the
 * item's list position and a flag marking the request as coming from the story downloads.
 */
package app.status;

import android.content.Intent;

import app.splash.AdManager;
import app.status.InstaDownloadFragment.DownloadItemClickListener;

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class ShareStoryClickHandler implements AdManager.AdFinishListener {
    public final DownloadItemClickListener listener;
    public final int position;

    public ShareStoryClickHandler(DownloadItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        Intent intent = new Intent(this.listener.fragment.getActivity(), ShareDownloadActivity.class);
        // Only the index is passed, not the file or its path. The receiving screen works from the
        // position alone.
        intent.putExtra("selectPosition", this.position);
        intent.putExtra("isStoryFrom", true);
        this.listener.fragment.getActivity().startActivity(intent);
        this.listener.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
