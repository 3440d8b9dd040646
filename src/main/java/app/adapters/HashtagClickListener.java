/*
 * Handles a tap on a hashtag tile. It casts the adapter's listener to
 * HashtagMainActivity.HashtagCallback and asks the AdManager singleton to show an interstitial in
 * that callback's activity, passing a HashtagCategoryOpenListener for the tapped hashtag.
 */
package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.HashtagCategoryOpenListener;
import com.dortanix.multimedia.videodlpro.Activity.HashtagMainActivity;

import models.HashtagData;
import app.splash.AdManager;

public final class HashtagClickListener implements View.OnClickListener {
    public final HashtagAdapter adapter;
    public final HashtagData.Hashtag hashtag;

    public HashtagClickListener(HashtagAdapter adapter, HashtagData.Hashtag hashtag) {
        this.adapter = adapter;
        this.hashtag = hashtag;
    }

    @Override
    public void onClick(View v) {
        // HashtagAdapter accepts any OnHashtagClickListener, so this cast throws
        // ClassCastException unless the supplied listener is a HashtagCallback.
        HashtagMainActivity.HashtagCallback callback = (HashtagMainActivity.HashtagCallback) adapter.listener;
        AdManager.getInstance(callback.activity).showInterstitialAd(callback.activity, new HashtagCategoryOpenListener(callback, hashtag));
    }
}
