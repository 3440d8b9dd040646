package app.models;

/**
 * A WhatsApp status in the status grid: path is the status document's content URI string, and
 * selected is its tick for saving several at once.
 */
public class MediaItem3 {
    public String path;
    public boolean selected;

    public MediaItem3(String path) {
        this.path = path;
    }
}
