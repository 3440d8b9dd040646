/*
 * Shows the frame images of one category as layout_frame cells. Each cell loads a remote image
 * with Glide, showing the app icon until it arrives. A tap goes through FrameClickListener to
 * FrameListener.onFrameClick with the category, the whole name list and the position, so the host
 * decides what choosing a frame does.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.Category;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Frame thumbnails for one category, held in the category field. The entries are in names, and
 * the count follows names.
 */
public final class FrameAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> names;
    public FrameListener listener;
    public Category category;

    public interface FrameListener {
        /**
         * Gets the full list plus an index rather than one name, so the host can look up the
         * chosen entry or its neighbours.
         */
        void onFrameClick(Category category, List<String> list, int position);
    }

    public FrameAdapter(androidx.fragment.app.FragmentActivity context, Category category, List<String> names, FrameListener listener) {
        this.context = context;
        this.category = category;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_frame, parent, false);
        return new FrameViewHolder(layoutView);
    }


    /**
     * The lint suppression covers using position in a listener; the stored position is only valid
     * until the list changes without a rebind.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        // The address is a fixed base, then the category's name and this entry, each after a
        // slash, with no encoding applied.
        String path = "https://api.frames.example/DPMaker/" + category.getName() + "/" + names.get(position);
        Glide.with(context).load(path).placeholder(R.drawable.appicon).into(holder.frameImage);

        holder.itemView.setOnClickListener(new FrameClickListener(this, position));
    }

    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.ivFrame);
        }
    }
}
