/*
 * Sorts timed items by descending timestamp.
 */
package app.status;

import java.util.Comparator;

import app.items.TimedItem;

public class DownloadTimeComparator implements Comparator<TimedItem> {

    // Newest first
    @Override
    public int compare(TimedItem first, TimedItem second) {
        // Long.compare avoids the overflow that subtracting two long timestamps into an int could
        // cause.
        return Long.compare(second.getTimestamp(), first.getTimestamp());
    }
}
