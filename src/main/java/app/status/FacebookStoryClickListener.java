/*
 * Opens the story viewer for one tapped story once the ad flow finishes. The story's id, name and
 * profile picture uri go into the extras id, name and dp. The activity is reached through the
 * fragment held by StoryAction, and the right-in/left-out transition follows.
 */
package app.status;

import android.content.Intent;

import app.models.FacebookStory;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.FacebookStoryViewActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class FacebookStoryClickListener implements AdManager.AdFinishListener {
    public final FacebookAllStoryFragment.StoryAction storyAction;
    public final FacebookStory story;

    @Override
    public final void onFinished() {
        Intent intent = new Intent(FacebookStoryClickListener.this.storyAction.fragment.getActivity(), FacebookStoryViewActivity.class);
        // id is the node id parsed by StoryLoadTask; name and dp may be empty strings.
        intent.putExtra("id", FacebookStoryClickListener.this.story.id);
        intent.putExtra("name", FacebookStoryClickListener.this.story.name);
        intent.putExtra("dp", FacebookStoryClickListener.this.story.dp);
        FacebookStoryClickListener.this.storyAction.fragment.getActivity().startActivity(intent);
        FacebookStoryClickListener.this.storyAction.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public FacebookStoryClickListener(FacebookAllStoryFragment.StoryAction storyAction, FacebookStory story) {
        this.storyAction = storyAction;
        this.story = story;
    }
}
