/*
 * Runs when an ad finishes, through AdManager's AdFinishListener, and opens ShareDownloadActivity
 * for the chosen item, passing its position and marking it as coming from a story.
 */
package app.status;

import android.content.Intent;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadActivity;
import com.dortanix.multimedia.videodlpro.R;

public final class ShareNavigation implements AdManager.AdFinishListener {
    public final InstagramFragment.FileActionCallback holder;
    public final int position;

    public ShareNavigation(final InstagramFragment.FileActionCallback holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        final Intent intent = new Intent(holder.fragment.getActivity(), ShareDownloadActivity.class);
        intent.putExtra("selectPosition", position);
        intent.putExtra("isStoryFrom", true);
        holder.fragment.getActivity().startActivity(intent);
        // The transition is set after startActivity so that it applies to this launch.
        holder.fragment.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
