package app.models;

/**
 * One video link found on a Facebook post page: its quality name ("Medium" or "High") and URL.
 */
public class DownloadQuality {

    public String name;
    public String url;

    public DownloadQuality(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
