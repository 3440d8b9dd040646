package app.items;

/**
 * An item that carries the time it was made, for ordering by DownloadTimeComparator.
 */
public interface TimedItem {
    long getTimestamp();
}
