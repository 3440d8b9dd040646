/*
 * Runs when an ad finishes and opens the story detail screen for one story tray item, passing the
 * item's id, the user name and the profile picture URL as extras.
 */
package app.status;

import android.content.Intent;

import app.models.InstaStoryResponse;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.InstaStoryDetailActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class InstaStoryClickHandler implements AdManager.AdFinishListener {
    public final StoryAdapterCallback callback;
    public final InstaStoryResponse.StoryItem storyItem;

    public InstaStoryClickHandler(StoryAdapterCallback storyAdapterCallback, InstaStoryResponse.StoryItem storyItem) {
        this.callback = storyAdapterCallback;
        this.storyItem = storyItem;
    }

    @Override
    public final void onFinished() {
        // The activity is looked up through the callback's tray listener on each use. The fragment
        // therefore has to still be attached when the ad finishes, or getActivity returns null.
        Intent intent = new Intent(this.callback.trayListener.fragment.getActivity(), InstaStoryDetailActivity.class);
        intent.putExtra("id", this.storyItem.getId());
        intent.putExtra("username", this.storyItem.getUser().getUsername());
        intent.putExtra("pro_url", this.storyItem.getUser().getProfilePicUrl());
        this.callback.trayListener.fragment.getActivity().startActivity(intent);
        this.callback.trayListener.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
