package app.adapters;

import android.view.View;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.InstaStoryDetailListener;
import com.dortanix.multimedia.videodlpro.Activity.InstaStoryOpenListener;

import java.util.ArrayList;

/**
 * Opens a tapped story entry after an interstitial ad; the adapter's listener must be an
 * InstaStoryDetailListener whose owner supplies the activity, and an InstaStoryOpenListener
 * receives the adapter's current path list together with the bind-time position.
 */
public final class StoryListClickListener implements View.OnClickListener {

    public final int position;
    public final StoryListAdapter adapter;

    public StoryListClickListener(StoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = adapter.paths;

        InstaStoryDetailListener callback = (InstaStoryDetailListener) adapter.listener;

        AdManager.getInstance(callback.owner.instaStoryDetailActivity).showInterstitialAd(callback.owner.instaStoryDetailActivity, new InstaStoryOpenListener(callback, paths, position));

    }
}
