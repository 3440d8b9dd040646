/*
 * Fills a grid from the creations list, one cell per item. Each bind hides the placeholder, loads
 * the item's uri into the image with Glide, and sets a tap that opens ShareActivity for that uri
 * with IsForEdit set to false, then calls the activity's forwardAnim.
 */
package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.Activity.MyCreationActivity;
import com.dortanix.multimedia.videodlpro.Activity.ShareActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import app.models.CreationItem;

/**
 * Grid of the saved DPs. Tapping one opens it in ShareActivity to share or delete it.
 */
public final class CreationAdapter extends RecyclerView.Adapter {
    public MyCreationActivity activity;
    public ArrayList<CreationItem> creations;
    public CreationAdapterListener listener;

    public interface CreationAdapterListener {
    }

    public CreationAdapter(MyCreationActivity activity, ArrayList<CreationItem> creations, CreationAdapterListener listener) {
        this.activity = activity;
        this.creations = creations;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return creations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(activity).inflate(R.layout.item_images, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreationHolder creationHolder = (CreationHolder) holder;
        CreationItem item = creations.get(position);
        // Every bind hides the placeholder, so a recycled cell never shows it again while Glide
        // loads.
        creationHolder.placeholderView.setVisibility(View.GONE);
        // Glide.with(activity) ties the request to the activity's lifecycle, and loading into a
        // recycled ImageView replaces that view's earlier request.
        Glide.with(activity).load(item.uri).into(creationHolder.imageView);
        // The lambda captures this bind's item, so a tap opens the item bound at that moment
        // rather than one looked up at click time.
        creationHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("IsForEdit", false);
            // The uri is sent in its string form, so ShareActivity receives text to parse rather
            // than a Uri object.
            intent.putExtra("path", String.valueOf(item.uri));
            activity.startActivity(intent);
            activity.forwardAnim(activity);
        });
    }

    public final class CreationHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView placeholderView;

        public CreationHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.ivImage);
            placeholderView = view.findViewById(R.id.ivPlaceHolder);
        }
    }
}
