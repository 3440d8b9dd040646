/*
 * Binds HashtagData.CategoryItem entries to item_hashtag_category rows that show only the name,
 * and attaches a HashtagCategoryClickListener holding this adapter and the item. The constructor
 * takes a HashtagCategoriesActivity.HashtagCategoryCallback and stores it in the
 * OnHashtagCategoryClickListener field. The click listener casts it back from there to reach the
 * activity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.HashtagCategoriesActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import models.HashtagData;

public final class HashtagCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<HashtagData.CategoryItem> items;
    public OnHashtagCategoryClickListener listener;

    /**
     * Accepts any Context for inflation, but the listener must be the categories activity's
     * callback, which is the type the click listener's cast expects.
     */
    public HashtagCategoryAdapter(Context context, ArrayList<HashtagData.CategoryItem> items, HashtagCategoriesActivity.HashtagCategoryCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hashtag_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        // No cap applies: every category gets a row, and an empty list shows none.
        return items.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_quoteCategory);
        }

        void bind(int position) {
            HashtagData.CategoryItem item = items.get(position);
            nameText.setText(item.getName());

            // A new listener is made on each bind and carries the item object, so a recycled row
            // never reports an earlier category.
            itemView.setOnClickListener(new HashtagCategoryClickListener(HashtagCategoryAdapter.this, item));
        }
    }

    public interface OnHashtagCategoryClickListener {
    }
}
