package app.adapters;

import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.DpMakerFramesActivity;

/**
 * Switches the frames screen's pager to the tapped tab by casting the adapter's listener to
 * CategoryTabCallback and setting the pager's current item to the position stored when the tab was
 * bound.
 */
public final class PagerTabClickListener implements View.OnClickListener {

    public final int position;
    public final CategoryTabAdapter adapter;

    public PagerTabClickListener(CategoryTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DpMakerFramesActivity.FramesPagerAdapter.CategoryTabCallback callback = (DpMakerFramesActivity.FramesPagerAdapter.CategoryTabCallback) adapter.listener;
        callback.pagerAdapter.activity.vpPager.setCurrentItem(position);
    }

}
