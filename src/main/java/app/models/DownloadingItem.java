package app.models;

/**
 * One row of the downloads-in-progress list that DownloadingAdapter shows.
 */
public class DownloadingItem {
}
