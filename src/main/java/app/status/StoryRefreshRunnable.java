/*
 * Runs on the UI thread after each parsed page. It gives the adapter a fresh copy of the
 * fragment's accumulated stories and redraws every row.
 */
package app.status;

import app.adapters.StoryAdapter;
import app.models.FacebookStory;

import java.util.ArrayList;

public final class StoryRefreshRunnable implements Runnable {
    public final FacebookAllStoryFragment.StoryLoadTask storyTask;

    public StoryRefreshRunnable(FacebookAllStoryFragment.StoryLoadTask storyTask) {
        this.storyTask = storyTask;
    }

    @Override
    public final void run() {
        FacebookAllStoryFragment facebookAllStoryFragment = this.storyTask.fragment;
        StoryAdapter storyAdapter = facebookAllStoryFragment.facebookAdapter;
        ArrayList<FacebookStory> stories = facebookAllStoryFragment.stories;
        // The adapter's list is a separate object from the one the background task keeps appending
        // to, so later pages appear only through another run.
        ArrayList<FacebookStory> arrayList = new ArrayList<>();
        storyAdapter.stories = arrayList;
        arrayList.addAll(stories);
        storyAdapter.notifyDataSetChanged();
    }
}
