package helpers;

import java.util.List;

import models.ShareTarget;

public final class ShareTargetHelper {

    /**
     * Appends a share target, so the list order is the order the targets were added in.
     */
    public static void addTarget(String name, int iconResId, List<ShareTarget> targets) {
        targets.add(new ShareTarget(name, iconResId));
    }
}
