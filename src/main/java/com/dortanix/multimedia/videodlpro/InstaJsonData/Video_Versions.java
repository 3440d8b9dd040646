/*
 * Wraps one video version's URL, which StoryUrlList reads when it prefers a video over an image
 * candidate.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

public class Video_Versions {
    private String url;

    public Video_Versions(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getVideoUrl() {
        return url;
    }
}
