package app.adapters;

import android.view.View;

import app.models.Category;
import app.splash.AdManager;
import app.status.EditImageAction;
import app.status.FrameClickCallback;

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
        FrameAdapter.FrameListener listener = adapter.listener;
        int position = this.position;
        // The names list and category are read from the adapter at click time, not at bind time.
        List<String> names = adapter.names;
        Category paths = adapter.paths;


        // The listener must be a FrameClickCallback, and its fragment supplies the activity for
        // the ad call.
        FrameClickCallback callback = (FrameClickCallback) listener;
      
        AdManager.getInstance(callback.fragment.getActivity()).showInterstitialAd(callback.fragment.getActivity(), new EditImageAction(callback, paths, names, position));

    }
}
