package app.adapters;

import android.view.View;

import app.models.Category;
import app.splash.AdManager;
import app.status.EditImageAction;

import java.util.List;

public final class FrameClickListener implements View.OnClickListener {

    public final int position;
    public final FrameAdapter adapter;

    public FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The names list and category are read from the adapter at click time, not at bind time.
        List<String> names = adapter.names;
        Category category = adapter.category;


        // The listener decides what a tap does: a CategoryFragment opens the frame in the editor
        // after an interstitial, the editor loads the frame in place.
        adapter.listener.onFrameClick(category, names, position);

    }
}
