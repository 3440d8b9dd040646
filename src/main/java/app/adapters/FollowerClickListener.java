/*
 * Handles a tap on a follower row by asking AdManager to show an ad and giving it an
 * InstaStoryClickHandler built from the adapter's callback and this row's StoryItem. The activity
 * comes from callback.trayListener.fragment, so that fragment must still be attached when the tap
 * happens.
 */
package app.adapters;

import android.view.View;

import app.models.InstaStoryResponse.StoryItem;
import app.splash.AdManager;
import app.status.InstaStoryClickHandler;
import app.status.StoryAdapterCallback;

public final class FollowerClickListener implements View.OnClickListener {
    public final FollowerAdapter owner;
    public final StoryItem item;

    @Override
    public final void onClick(View v) {
        StoryAdapterCallback callback = (StoryAdapterCallback) this.owner.listener;
        AdManager.getInstance(callback.trayListener.fragment.getActivity()).showAd(callback.trayListener.fragment.getActivity(),
                new InstaStoryClickHandler(callback, this.item));
    }

    public FollowerClickListener(FollowerAdapter owner, StoryItem item) {
        this.owner = owner;
        this.item = item;
    }
}
