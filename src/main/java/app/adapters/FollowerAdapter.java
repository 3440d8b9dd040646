/*
 * Lists accounts with stories: each row shows a circular profile picture loaded by Glide and the
 * username of the StoryItem's user. A tap goes to a FollowerClickListener, which asks AdManager to
 * show an ad with an InstaStoryClickHandler for that row's item. This works only while listener
 * holds the StoryAdapterCallback passed here.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.models.InstaStoryResponse.StoryItem;
import app.status.StoryAdapterCallback;

public final class FollowerAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<StoryItem> items;
    public FollowerListener listener;

    public interface FollowerListener {
    }

    /**
     * The callback is stored as FollowerListener; FollowerClickListener casts it back to
     * StoryAdapterCallback, so the field must hold that type.
     */
    public FollowerAdapter(FragmentActivity activity, List items, StoryAdapterCallback storyAdapterCallback) {
        this.activity = activity;
        this.items = items;
        this.listener = storyAdapterCallback;

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowerHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_follower, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryItem item = (StoryItem) this.items.get(position);
        // into() first puts ic_profile_pic on the view while the picture loads, so a recycled row
        // does not show the previous user's avatar in the meantime.
        Glide.with(((FollowerHolder) holder).itemView.getContext()).load(item.getUser().getProfilePicUrl()).placeholder((int) R.drawable.ic_profile_pic).centerCrop().into(((FollowerHolder) holder).avatarView);
        ((FollowerHolder) holder).nameView.setText(item.getUser().getUsername());
        ((FollowerHolder) holder).itemView.setOnClickListener(new FollowerClickListener(this, item));
    }

    public final class FollowerHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;

        public FollowerHolder(View v) {
            super(v);
            this.nameView = v.findViewById(R.id.user_name);
            this.avatarView = v.findViewById(R.id.profile_image);
        }
    }

}
