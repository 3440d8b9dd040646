/*
 * Binds a list of Category objects to rows inflated from item_categoryname, each showing the
 * category name in white text. The row whose position equals selectedPosition gets the btn_bg
 * background and every other row gets bg_btn, so only one row is highlighted at a time. Each bind
 * attaches a PagerTabClickListener that holds this adapter and the row's position. The listener
 * and selectedPosition fields are public, which lets helper classes in this package read them.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.DpMakerFramesActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import app.models.Category;

public final class CategoryTabAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Category> items;
    public OnCategoryClickListener listener;
    /**
     * Starts at 0, so the first category is highlighted before any click. bind reads it on every
     * rebind, so a change shows only after the affected rows are rebound.
     */
    public int selectedPosition = 0;

    /**
     * Stores the activity as the inflation context and the FrameCategoryCallback as the listener;
     * the assignment compiles only because that callback type implements OnCategoryClickListener.
     */
    public CategoryTabAdapter(DpMakerFramesActivity activity, ArrayList<Category> items, DpMakerFramesActivity.FramesCallback.FrameCategoryCallback listener) {
        this.context = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_categoryname, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvCategoryName);
        }

        void bind(int position) {
            Category item = items.get(position);
            nameText.setText(item.getName());
            // The selected category gets a different background
            if (selectedPosition == position) {
                nameText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.btn_bg));
            } else {
                nameText.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.bg_btn));
            }
            nameText.setTextColor(Color.parseColor("#FFFFFF"));

            // A fresh listener is made on every bind, so the captured position always matches the
            // row this holder currently shows.
            itemView.setOnClickListener(new PagerTabClickListener(CategoryTabAdapter.this, position));
        }
    }

    /**
     * Declares no methods, so code holding the listener must cast it to the concrete callback type
     * to call anything on it.
     */
    public interface OnCategoryClickListener {
    }
}
