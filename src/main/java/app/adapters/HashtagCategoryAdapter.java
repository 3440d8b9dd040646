package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.HashtagCategoriesActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import app.model.HashtagData;

/**
 * Adapter of hashtag category names. Clicking a row opens that category.
 */
public final class HashtagCategoryAdapter extends RecyclerView.e_2 {
    public Context context;
    public ArrayList<HashtagData.CategoryItem> items;
    public OnHashtagCategoryClickListener listener;

    public HashtagCategoryAdapter(Context context, ArrayList<HashtagData.CategoryItem> items, HashtagCategoriesActivity.HashtagCategoryCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.b0_2 i(RecyclerView parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hashtag_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void h(RecyclerView.b0_2 holder, int position) {
        ((CategoryViewHolder) holder).bind(position);
    }

    @Override
    public int c() {
        return items.size();
    }

    public final class CategoryViewHolder extends RecyclerView.b0_2 {
        public TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_quoteCategory);
        }

        void bind(int position) {
            HashtagData.CategoryItem item = items.get(position);
            nameText.setText(item.get());

            // The listener captures the item itself, so the click opens what the row showed when
            // it was bound.
            a.setOnClickListener(new HashtagCategoryClickListener(HashtagCategoryAdapter.this, item));
        }
    }

    public interface OnHashtagCategoryClickListener {
    }
}
