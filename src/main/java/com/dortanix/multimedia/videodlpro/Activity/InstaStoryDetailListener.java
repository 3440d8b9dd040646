package com.dortanix.multimedia.videodlpro.Activity;

import app.adapters.StoryListAdapter;

/**
 * Holds its owner so InstaStoryOpenListener can reach the detail activity through `owner`.
 */
public final class InstaStoryDetailListener implements StoryListAdapter.StoryListener {
   public final InstaStoryDetailActivity.StoryClickListener owner;

   public InstaStoryDetailListener(final InstaStoryDetailActivity.StoryClickListener owner) {
      super();
      this.owner = owner;
   }
}
