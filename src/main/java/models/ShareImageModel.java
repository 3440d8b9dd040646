package models;

/**
 * One story item (image or video) by its URL.
 */
public class ShareImageModel {
    public String url;

    public ShareImageModel(String url) {
        this.url = url;
    }
}
