package app.status;

import app.adapters.FollowerAdapter;
import app.status.InstaStoryFragment.StoryTrayListener;

/**
 * Story adapter listener that keeps the tray listener so item clicks can reach the fragment.
 */
public final class StoryAdapterCallback implements FollowerAdapter.FollowerListener {
    public final StoryTrayListener trayListener;

    public StoryAdapterCallback(StoryTrayListener trayListener) {
        this.trayListener = trayListener;
    }
}
