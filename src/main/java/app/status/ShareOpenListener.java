/*
 * Ad-finish callback that opens ShareFacebookDownloadActivity for a tapped saved download, passing
 * its grid position as the "selectPosition" extra.
 */
package app.status;

import android.content.Intent;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.ShareFacebookDownloadActivity;

public class ShareOpenListener implements AdManager.AdFinishListener {

    public final int position;
    public final FacebookFragment.ShareOwner owner;

    public ShareOpenListener(FacebookFragment.ShareOwner fragment, int position) {
        this.owner = fragment;
        this.position = position;
    }

    @Override
    public void onFinished() {
        Intent intent = new Intent(owner.fragment.getActivity(), ShareFacebookDownloadActivity.class);
        intent.putExtra("selectPosition", position);
        // The activity is taken from the owning fragment when the ad finishes, not when the item
        // was tapped.
        owner.fragment.getActivity().startActivity(intent);
    }
}
