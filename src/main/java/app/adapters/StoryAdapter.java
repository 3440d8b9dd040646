package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fragments.StoriesFragment;
import models.FacebookStory;

import java.util.List;

/**
 * Lists FacebookStory entries from stories, one item_story row each. The list is held by
 * reference, so c() always reports its current size.
 */
public final class StoryAdapter extends RecyclerView.e_2 {
    public List<FacebookStory> stories;
    public Context context;
    public StoryAdapter.OnStoryClickListener listener;

    /**
     * The handler is kept as an OnStoryClickListener, and the context given here is the one used
     * to inflate rows.
     */
    public StoryAdapter(androidx.fragment.app.n_2 activity, List stories, StoriesFragment.StoryClickHandler listener) {
        this.context = activity;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.b0_2 i(@NonNull RecyclerView parent) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_story, parent, false);
        return new StoryAdapter.StoryViewHolder(itemView);
    }

    @Override
    public void h(@NonNull RecyclerView.b0_2 holder, int position) {
        StoryAdapter.StoryViewHolder storyHolder = (StoryAdapter.StoryViewHolder)holder;
        final FacebookStory story = (FacebookStory)this.stories.get(position);
        com.bumptech.glide.b_2.e(storyHolder.a.getContext()).o(story.imageUrl).A(storyHolder.profileImage);
        String username;
        // A null username shows as empty text. Text and click listener are set on every call, so a
        // reused holder never keeps an earlier story's name or click target.
        if (story.username != null) {
            username = story.username;
        } else {
            username = "";
        }

        storyHolder.usernameView.setText(username);
        storyHolder.rootLayout.setOnClickListener(new StoryClickListener(this, story));
    }

    @Override
    public int c() {
        return this.stories.size();
    }

    public interface OnStoryClickListener {
    }

    public final class StoryViewHolder extends RecyclerView.b0_2 {
        public CircleImageView profileImage;
        public TextView usernameView;
        public CardView rootLayout;

        public StoryViewHolder(View itemView) {
            super(itemView);
            this.profileImage = (CircleImageView)itemView.findViewById(R.id.dp);
            this.usernameView = (TextView)itemView.findViewById(R.id.username);
            this.rootLayout = (CardView)itemView.findViewById(R.id.rootLayout);
        }
    }
}
