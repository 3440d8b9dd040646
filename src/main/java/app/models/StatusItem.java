package app.models;

/**
 * A WhatsApp status in the status grid: path is the status document's content URI string, and
 * selected is its tick for saving several at once.
 */
public class StatusItem {
    public String path;
    public boolean selected;

    public StatusItem(String path) {
        this.path = path;
    }
}
