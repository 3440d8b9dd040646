/*
 * Shows HashtagData.Hashtag items as tiles with a title and an icon chosen by resource name. bind
 * builds a display title with slashes turned into spaces. It also builds a separate lower-case,
 * underscore-joined key and uses it to look up a drawable, which Glide then loads into the tile.
 * Each tile click goes to a HashtagClickListener that holds this adapter and the item itself
 * rather than its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.HashtagMainActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import models.HashtagData;

public final class HashtagAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<HashtagData.Hashtag> items;
    public OnHashtagClickListener listener;

    /**
     * The listener is stored as given, but HashtagClickListener casts it to
     * HashtagMainActivity.HashtagCallback, so a click throws ClassCastException if another
     * OnHashtagClickListener type is passed.
     */
    public HashtagAdapter(HashtagMainActivity context, ArrayList<HashtagData.Hashtag> items, OnHashtagClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hashtag, parent, false);
        return new HashtagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HashtagViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class HashtagViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView image;

        public HashtagViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_quoteCategory);
            image = itemView.findViewById(R.id.iv_categoryImage);
        }

        void bind(int position) {
            HashtagData.Hashtag item = items.get(position);
            String name = item.getCategoryName();
            // Example: "Food / Drink" shows as "Food Drink" and "A/B" as "A B". " / " is replaced
            // first so it collapses to one space; replacing "/" first would leave three spaces.
            nameText.setText(name.replace(" / ", " ").replace("/", " "));
            // Marks the text view selected, which a marquee-ellipsized TextView needs before it
            // scrolls.
            nameText.setSelected(true);

            // The drawable is looked up by a name derived from the title: ic_<title>_new
            String baseName = name.toLowerCase()
                    .trim()
                    .replace(" / ", "/")
                    .replace("/", "_")
                    .replace(" ", "_");
            // Tracing "Food / Drink": lower-cased to "food / drink", then "food/drink", then
            // "food_drink", so the lookup name is ic_food_drink_new. getIdentifier returns 0 when
            // no drawable has that name, and the package is a fixed string, so only drawables
            // under that package name are found.
            int imageResId = itemView.getResources().getIdentifier(
                    "ic_" + baseName + "_new",
                    "drawable",
                    "com.dortanix.multimedia.videodlpro");

            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(imageResId)
                    .into(image);
            // Captures the item object itself, so the click carries the record this tile was bound
            // with, whatever its position.
            itemView.setOnClickListener(new HashtagClickListener(HashtagAdapter.this, item));
        }
    }

    public interface OnHashtagClickListener {
    }
}
