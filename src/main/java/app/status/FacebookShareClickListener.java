/*
 * Opens the share screen for one downloaded item once the ad manager reports that its ad flow has
 * finished. The activity comes from the fragment held by the adapter callback. The item position
 * is passed as selectPosition and isStoryFrom as false, followed by the right-in/left-out
 * transition.
 */
package app.status;

import android.content.Intent;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.ShareFacebookDownloadActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class FacebookShareClickListener implements AdManager.AdFinishListener {
    public final FbDownloadListFragment.DeleteCallback shareAction;
    public final int position;

    public FacebookShareClickListener(FbDownloadListFragment.DeleteCallback shareAction, int position) {
        this.shareAction = shareAction;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        // getActivity is called on each use, so the fragment must still be attached when the ad
        // finishes.
        Intent intent = new Intent(FacebookShareClickListener.this.shareAction.fragment.getActivity(), ShareFacebookDownloadActivity.class);
        intent.putExtra("selectPosition", FacebookShareClickListener.this.position);
        intent.putExtra("isStoryFrom", false);
        (FacebookShareClickListener.this.shareAction.fragment.getActivity()).startActivity(intent);
        (FacebookShareClickListener.this.shareAction.fragment.getActivity()).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
