/*
 * Adapts a StoryResponseListener to StoryListAdapter.StoryListener and declares no methods;
 * InstaStoryOpenListener reaches InstaStoryDetailActivity through its owner field.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import app.adapters.StoryListAdapter;

public final class InstaStoryDetailListener implements StoryListAdapter.StoryListener {
   public final InstaStoryDetailActivity.StoryResponseListener owner;

   public InstaStoryDetailListener(final InstaStoryDetailActivity.StoryResponseListener owner) {
      super();
      this.owner = owner;
   }
}
