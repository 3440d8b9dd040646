/*
 * Binds FacebookStory entries to item_story rows. Each row loads the story's dp into a circular
 * image with Glide and shows the name, or a blank when the name is null. A tap goes through
 * StoryClickListener, which shows an interstitial on the host fragment's activity and passes the
 * story to FacebookStoryClickListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.models.FacebookStory;
import app.splash.AdManager;
import app.status.FacebookAllStoryFragment;
import app.status.FacebookStoryClickListener;

import java.util.List;

/**
 * Lists FacebookStory entries from stories, one item_story row each. The list is held by
 * reference, so getItemCount() always reports its current size.
 */
public final class StoryAdapter extends RecyclerView.Adapter {
    public List<FacebookStory> stories;
    public Context context;
    /**
     * Declared as the interface, but cast to FacebookAllStoryFragment.StoryAction on tap, so it
     * must be that type.
     */
    public StoryAdapter.OnStoryClickListener listener;

    public StoryAdapter(FragmentActivity activity, List stories, FacebookAllStoryFragment.StoryAction listener) {
        // The activity is kept as a Context for inflating rows.
        this.context = activity;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_story, parent, false);
        return new StoryAdapter.StoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoryAdapter.StoryViewHolder storyHolder = (StoryAdapter.StoryViewHolder)holder;
        final FacebookStory story = (FacebookStory)this.stories.get(position);
        // Glide's into() replaces any earlier request on the same image view, so a recycled row's
        // old load does not overwrite this story's picture.
        Glide.with(storyHolder.itemView.getContext()).load(story.dp).into(storyHolder.profileImage);
        String username;
        // A null name is shown as an empty string.
        if (story.name != null) {
            username = story.name;
        } else {
            username = "";
        }

        storyHolder.usernameView.setText(username);
        // Each bind sets a new listener that captures this story, replacing the one from the row's
        // previous binding.
        storyHolder.rootLayout.setOnClickListener(new StoryClickListener(this, story));
    }

    @Override
    public int getItemCount() {
        return this.stories.size();
    }

    public interface OnStoryClickListener {
    }

    /**
     * Looks up the profile image, name and clickable card once per created row.
     */
    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView usernameView;
        public CardView rootLayout;

        public StoryViewHolder(View itemView) {
            super(itemView);
            this.profileImage = itemView.findViewById(R.id.dp);
            this.usernameView = itemView.findViewById(R.id.username);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }

    /**
     * Row tap: opens the person's stories through FacebookStoryClickListener once the interstitial
     * finishes. The adapter's listener must be the fragment's StoryAction.
     */
    public final class StoryClickListener implements View.OnClickListener {
        public final StoryAdapter adapter;
        public final FacebookStory story;

        public StoryClickListener(StoryAdapter adapter, FacebookStory story) {
            this.adapter = adapter;
            this.story = story;
        }

        @Override
        public void onClick(View v) {
            FacebookAllStoryFragment.StoryAction storyAction = (FacebookAllStoryFragment.StoryAction) adapter.listener;
            // Fragment.getActivity() returns null once the fragment is detached, so this tap
            // relies on the fragment still being attached.
            AdManager.getInstance(storyAction.fragment.getActivity()).showInterstitialAd(storyAction.fragment.getActivity(), new FacebookStoryClickListener(storyAction, story));
        }
    }
}
