/*
 * Handles a tap on a story media item. The adapter's whole items list and the tapped position,
 * captured when the listener was built, go to FacebookStoryOpenListener. That listener is handed
 * to showInterstitialAd on the FacebookStoryViewActivity reached through the handler.
 */
package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.FacebookStoryOpenListener;
import com.dortanix.multimedia.videodlpro.Activity.FacebookStoryViewActivity;

import models.ShareImageModel;
import app.splash.AdManager;

import java.util.ArrayList;

public final class StoryItemClickListener implements View.OnClickListener {
    public final FacebookStoryMediaAdapter adapter;
    public final int position;

    public StoryItemClickListener(FacebookStoryMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<ShareImageModel> items = this.adapter.items;
        // The adapter's listener must be this nested StoryClickListener type, or the cast throws
        // ClassCastException.
        FacebookStoryViewActivity.StoryListener.StoryClickListener handler = (FacebookStoryViewActivity.StoryListener.StoryClickListener) this.adapter.listener;
        AdManager.getInstance(handler.storyListener.facebookStoryViewActivity).showInterstitialAd(handler.storyListener.facebookStoryViewActivity, new FacebookStoryOpenListener(handler, items, position));
    }
}
