package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class RestoredPages {

    /**
     * After a recreation (a rotation, say) the fragment manager brings back the pages a
     * FragmentStateAdapter added, tagged "f" and the position; those are the ones shown, so they
     * replace the newly built ones in the adapter's list.
     */
    public static void takeFrom(FragmentManager fragmentManager, List<Fragment> pages) {
        for (int i = 0; i < pages.size(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag("f" + i);
            if (restored != null) {
                pages.set(i, restored);
            }
        }
    }
}
