/*
 * Opens the share screen for one downloaded item once the ad manager reports that its ad flow has
 * finished. The activity comes from the fragment held by TwitterActionCallback. The item position
 * is passed as selectPosition, followed by the right-in/left-out transition.
 */
package app.status;

import android.content.Intent;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadTwitterActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class TwitterShareClickListener implements AdManager.AdFinishListener {
    public final TwitterDownloadFragment.TwitterActionCallback shareAction;
    public final int position;

    public TwitterShareClickListener(TwitterDownloadFragment.TwitterActionCallback shareAction, int position) {
        this.shareAction = shareAction;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        Intent intent = new Intent(TwitterShareClickListener.this.shareAction.fragment.getActivity(), ShareDownloadTwitterActivity.class);
        intent.putExtra("selectPosition", TwitterShareClickListener.this.position);
        // getActivity is called on each use, so the fragment must still be attached when the ad
        // finishes.
        TwitterShareClickListener.this.shareAction.fragment.getActivity().startActivity(intent);
        TwitterShareClickListener.this.shareAction.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
