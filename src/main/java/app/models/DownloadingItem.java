package app.models;

/**
 * One row of the downloads-in-progress list that DownloadingAdapter shows.
 */
public class DownloadingItem {
    // What the row shows: the "downloaded" status text, the pending text and the bar's percent.
    public String downloaded;
    public String pending;
    public int progress;
}
