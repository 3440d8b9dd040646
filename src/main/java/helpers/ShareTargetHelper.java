package helpers;

import java.util.List;

import models.MediaItem2;

public final class ShareTargetHelper {

    /**
     * Appends a share target, so the list order is the order the targets were added in.
     */
    public static void addTarget(String name, int iconResId, List<MediaItem2> targets) {
        targets.add(new MediaItem2(name, iconResId));
    }
}
