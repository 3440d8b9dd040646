package com.dortanix.multimedia.videodlpro.InstaJsonData;

/**
 * One image size of an item; getUrl returns the stored URL as given.
 */
public class Candidates {
    private String url;

    public Candidates(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
