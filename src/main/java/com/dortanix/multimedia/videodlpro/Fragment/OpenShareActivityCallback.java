package com.dortanix.multimedia.videodlpro.Fragment;

import android.content.Intent;

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadTwitterActivity;
import com.dortanix.multimedia.videodlpro.R;

import app.splash.AdManager;

/**
 * Ad finish listener that opens ShareDownloadTwitterActivity for the list position captured at
 * construction.
 */
public final class OpenShareActivityCallback implements AdManager.AdFinishListener {
    public final TwitterVideoDownloadFragment.ItemClickListener owner;
    public final int position;

    public OpenShareActivityCallback(TwitterVideoDownloadFragment.ItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        if (owner.fragment.getActivity() == null) {
            return;
        }
        // Open ShareDownloadTwitterActivity
        Intent intent = new Intent(owner.fragment.getActivity(), ShareDownloadTwitterActivity.class);
        // The clicked position travels under the "selectPosition" key.
        intent.putExtra("selectPosition", position);
        // getActivity() is evaluated only when the ad finishes. If the fragment has detached by
        // then it returns null, and the check above opens nothing.
        owner.fragment.getActivity().startActivity(intent);
        // The transition override is applied after startActivity so it affects that launch.
        owner.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
