package app.models;

/**
 * A saved media file, found through MediaStore; path is its file path (the _data column).
 */
public class MediaItem {
    public String path;

    public MediaItem() {
    }
}
