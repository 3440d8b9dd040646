package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.Category;
import app.status.FrameClickCallback;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.b;

import java.util.List;

/**
 * Frame thumbnails for one category. The category is held in paths and the entries in names, and
 * the count follows names.
 */
public final class FrameAdapter extends RecyclerView.e {

    public Context context;
    public List<String> names;
    public FrameListener listener;
    public Category paths;

    public interface FrameListener {
    }

    public FrameAdapter(androidx.fragment.app.n context, Category paths, List<String> names, FrameClickCallback listener) {
        this.context = context;
        this.paths = paths;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public int c() {
        return names.size();
    }

    @Override
    public FrameViewHolder i(RecyclerView parent) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_frame, parent, false);
        return new FrameViewHolder(layoutView);
    }


    /**
     * The lint check is silenced because the position is captured in the click listener and stays
     * fixed from this call.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void h(RecyclerView.b0 viewHolder, int position) {
        FrameViewHolder holder = (FrameViewHolder) viewHolder;
        // Built as base, category name, then entry name. For example, category "Love" and entry
        // "f1.png" give .../DPMaker/Love/f1.png, and both parts go in as they stand.
        String path = "https://api.frames.example/DPMaker/" + paths.getName() + "/" + names.get(position);
        b.e(context).o(path).j(R.drawable.appicon).A(holder.frameImage);

        holder.a.setOnClickListener(new FrameClickListener(this, position));
    }

    public final class FrameViewHolder extends RecyclerView.b0 {
        public ImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.ivFrame);
        }
    }
}
