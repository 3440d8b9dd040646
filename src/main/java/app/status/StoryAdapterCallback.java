package app.status;

import app.adapters.FollowerAdapter;
import app.status.InstaStoryFragment.StoryItemClickHandler;

/**
 * Story adapter listener that keeps the click handler so item clicks can reach the fragment.
 */
public final class StoryAdapterCallback implements FollowerAdapter.FollowerListener {
    public final StoryItemClickHandler handler;

    public StoryAdapterCallback(StoryItemClickHandler storyItemClickHandler) {
        this.handler = storyItemClickHandler;
    }
}
