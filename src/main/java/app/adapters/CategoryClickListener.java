/*
 * Handles a tap on a category row. It records the tapped position as the adapter's selection and
 * rebinds every row. It then points the DpMakerEditActivity's frameAdapter at the chosen category
 * and refreshes it.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.DpMakerEditActivity;

import app.models.Category;

import java.util.ArrayList;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    /**
     * Captured when the listener is built, so it holds the row's position at bind time.
     */
    public final int position;
    public final Category item;

    public CategoryClickListener(CategoryAdapter adapter, int position, Category item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Log.e("TAG", "position: " + this.position);
        CategoryAdapter categoryAdapter = this.adapter;
        categoryAdapter.selectedPosition = this.position;
        // notifyDataSetChanged rebinds all rows, so each one reads the new selectedPosition.
        categoryAdapter.notifyDataSetChanged();
        CategoryAdapter.CategoryListener listener = this.adapter.listener;
        Category category = this.item;
        DpMakerEditActivity.CategorySelectListener handler = (DpMakerEditActivity.CategorySelectListener) listener;
        ArrayList<String> items = (ArrayList) category.getItems();
        FrameAdapter itemAdapter = handler.activity.frameAdapter;
        itemAdapter.category = category;
        (itemAdapter.names = new ArrayList<>()).addAll(category.getItems());
        itemAdapter.notifyDataSetChanged();
    }
}
