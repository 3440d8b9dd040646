/*
 * Each VisitedProfileInfo in the given list becomes one row inflated from item_visited_profile.
 * The row's picUrl is loaded by Glide into the round image and its username goes into the text
 * view. The adapter keeps the caller's list and reads it by position on every count and bind, so
 * later changes to that list show only after the RecyclerView is notified.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.DbSqlite.VisitedProfileInfo;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the profiles whose posts were downloaded, each by its profile picture and username.
 */
public final class VisitedProfileAdapter extends RecyclerView.Adapter {
    public List<VisitedProfileInfo> items;

    public VisitedProfileAdapter(List<VisitedProfileInfo> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        return new ProfileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visited_profile, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only ever makes ProfileHolder.
        VisitedProfileInfo profile = this.items.get(position);
        // The placeholder shows until the picture arrives, and centerCrop fills the round frame.
        Glide.with(holder.itemView.getContext()).load(profile.picUrl).placeholder(R.drawable.ic_profile_pic).centerCrop().into(((ProfileHolder) holder).avatarView);
        ((ProfileHolder) holder).nameView.setText(profile.username);
    }

    public final class ProfileHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;

        public ProfileHolder(View v) {
            super(v);
            this.nameView = v.findViewById(R.id.user_name);
            this.avatarView = v.findViewById(R.id.profile_image);
        }
    }
}
