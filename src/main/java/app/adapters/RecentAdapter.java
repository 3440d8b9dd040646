/*
 * Shows recent media as a grid of square cells, each a Glide thumbnail with a play icon when the
 * file name points to a video and its selection checkbox hidden. Cell size comes from the display
 * width read once in the constructor. Taps go through PhotoClickListener to
 * RecentListener.onItemClick, and setItems replaces the list with a copy and redraws every cell.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.models.MediaItem;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.net.URLConnection;
import java.util.ArrayList;

public final class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public RecentListener listener;
    public ArrayList<MediaItem> items;


    /**
     * Read only in the constructor, so a later change in display width does not resize cells until
     * a new adapter is made.
     */
    public int screenWidth;

    public interface RecentListener {
        void onItemClick(MediaItem photo, final int position);

    }

    public RecentAdapter(FragmentActivity context, ArrayList<MediaItem> items, RecentListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recent, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecentViewHolder holder = (RecentViewHolder) viewHolder;

        MediaItem item = items.get(position);

        // Three square cells per row.
        holder.itemView.getLayoutParams().height = screenWidth / 3;
        // Example: a 1080-pixel-wide display gives 360 by 360 cells; integer division drops any
        // remainder, so 1081 also gives 360.
        holder.itemView.getLayoutParams().width = screenWidth / 3;

        Glide.with(holder.itemView).load(item.path).into(holder.gridImage);

        // Only the name's extension counts; an unknown one gives null and hides the play icon.
        String mimeType = URLConnection.guessContentTypeFromName(items.get(position).path);

        if (mimeType != null && mimeType.startsWith("video")) {
            holder.play.setVisibility(View.VISIBLE);
        } else {
            holder.play.setVisibility(View.GONE);
        }

        holder.checkbox.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new PhotoClickListener(this, item, position));
    }

    public final class RecentViewHolder extends RecyclerView.ViewHolder {
        public ImageView gridImage;
        public ImageView play;
        public CheckBox checkbox;

        public RecentViewHolder(View view) {
            super(view);
            gridImage = view.findViewById(R.id.gridImage);
            play = view.findViewById(R.id.play);
            checkbox = view.findViewById(R.id.checkbox);

        }
    }


    /**
     * Copies the given list into a new ArrayList so later edits to the caller's list do not reach
     * the adapter, then redraws everything because no finer change notice is sent.
     */
    public final void setItems(ArrayList<MediaItem> list) {
        items = new ArrayList<>();
        items.addAll(list);
        notifyDataSetChanged();
    }

}
