package models;

import java.util.List;

/**
 * The tweet media API's reply, read by Gson: the tweet's media, each with its type ("image",
 * "video", ...) and its URL.
 */
public class TwitterResponse {
    public List<Media> media;

    public List<Media> getMedia() {
        return media;
    }

    public static class Media {
        public String type;
        public String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
