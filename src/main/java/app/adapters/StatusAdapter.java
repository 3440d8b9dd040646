/*
 * Shows StatusItem media as a square grid, with a play marker for videos and a checkbox that
 * reflects each item's selected flag. bind sizes each cell from the screen width measured in the
 * constructor, loads the path with Glide, and wires a SelectionCheckedListener to the checkbox and
 * a ShareDeleteClickListener to the cell. The two callbacks are kept in public fields typed by the
 * nested interfaces. Each listener built in bind receives this adapter with the position, and the
 * cell listener also receives the item.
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

import com.bumptech.glide.Glide;

import com.dortanix.multimedia.videodlpro.R;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import app.models.StatusItem;
import app.status.ItemCheckCallback;
import app.status.SelectionCallback;

public final class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<StatusItem> items;
    public OnRecentClickListener clickListener;
    /**
     * Screen width in pixels, read once in the constructor, so a later rotation does not change
     * the cell size unless a new adapter is built.
     */
    public int itemSize;
    public OnSelectionChangedListener selectionListener;

    /**
     * The SelectionCallback that the constructor stores in clickListener implements this; the
     * method takes the tapped path.
     */
    public interface OnRecentClickListener {
        void onRecentClick(String path);
    }

    /**
     * ItemCheckCallback is assigned to a field of this type, so it implements onSelectionChanged.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public StatusAdapter(FragmentActivity activity, ArrayList<StatusItem> items, SelectionCallback listener, ItemCheckCallback selectionListener) {
        context = activity;
        this.items = items;
        this.selectionListener = selectionListener;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemSize = activity.getResources().getDisplayMetrics().widthPixels;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecentViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class RecentViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playIcon;
        public CheckBox checkBox;

        public RecentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gridImage);
            playIcon = itemView.findViewById(R.id.play);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

        void bind(int position) {
            StatusItem item = items.get(position);
            String mimeType = URLConnection.guessContentTypeFromName(items.get(position).path);
            if (mimeType != null && mimeType.startsWith("video")) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
            // Square cells, three per screen width
            itemView.getLayoutParams().height = itemSize / 3;
            // Example: on a 1080-pixel-wide screen each cell is 360 by 360; integer division drops
            // any remainder, so a width of 1081 also gives 360.
            itemView.getLayoutParams().width = itemSize / 3;
            Glide.with(context)
                    .load(items.get(position).path)
                    .into(image);
            // Attached before setChecked, so restoring the stored state on a recycled checkbox
            // notifies the listener for this position rather than for the row the holder showed
            // before. CompoundButton reports a change only when the checked state actually flips.
            checkBox.setOnCheckedChangeListener(new SelectionCheckedListener(StatusAdapter.this, position));
            if (items.get(position).selected) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Captures both the item and its bind-time position.
            itemView.setOnClickListener(new ShareDeleteClickListener(StatusAdapter.this, item, position));
        }
    }
}
