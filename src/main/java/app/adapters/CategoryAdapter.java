/*
 * Shows category names from a list of Category items and highlights the row whose index equals
 * selectedPosition with the btn_bg background; every other row gets bg_btn. Each tap goes to a
 * CategoryClickListener built with this adapter, the bound position and the item, so selection
 * handling lives there and in the listener given at construction. selectedPosition is only read
 * here, so whoever changes it must also rebind the rows for the highlight to move.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.DpMakerEditActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import app.models.Category;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public CategoryListener listener;
    public ArrayList<Category> items;
    /**
     * Index of the highlighted row, compared against each bind position; a value outside
     * 0..size-1, such as -1, highlights no row.
     */
    public int selectedPosition;


    public interface CategoryListener {
    }

    /**
     * The listener is stored as CategoryListener and passed on to CategoryClickListener. The
     * argument is always a DpMakerEditActivity.CategorySelectListener.
     */
    public CategoryAdapter(Context context, int selectedPosition, ArrayList items, DpMakerEditActivity.CategorySelectListener listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // items is the caller's own list, stored as given, so later changes to it need a notify
        // call before the new count is seen.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        final Category item = (Category) this.items.get(position);
        categoryHolder.nameView.setText(item.getName());
        // Both branches set a background because a recycled holder keeps the previous row's look.
        // For example, with selectedPosition 2, rows 0, 1 and 3 get bg_btn and row 2 gets btn_bg.
        if (this.selectedPosition == position) {
            categoryHolder.nameView.setBackground(categoryHolder.itemView.getContext().getResources().getDrawable(R.drawable.btn_bg));
        } else {
            categoryHolder.nameView.setBackground(categoryHolder.itemView.getContext().getResources().getDrawable(R.drawable.bg_btn));
        }
        // Text is white on every row, so only the background marks the selected category.
        categoryHolder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
        // position is the value captured at bind time, not the holder's current position.
        // CategoryClickListener receives that value.
        categoryHolder.itemView.setOnClickListener(new CategoryClickListener(this, position, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the XML layout params apply, and attach is false because
        // RecyclerView adds the row view itself.
        return new CategoryHolder(LayoutInflater.from(this.context).inflate(R.layout.item_categoryname, parent, false));
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public CategoryHolder(View v) {
            super(v);
            // Looked up once per holder and reused on every rebind.
            this.nameView = v.findViewById(R.id.tvCategoryName);
        }
    }

}
