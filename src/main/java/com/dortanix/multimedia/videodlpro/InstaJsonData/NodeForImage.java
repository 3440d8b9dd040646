/*
 * Holds the display image URL and the video URL of one child node; both come from the constructor
 * and can be replaced through setters.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

public class NodeForImage {
    private String display_url;
    /**
     * Stored next to display_url; nothing here relates or validates the two values.
     */
    private String video_url;

    public NodeForImage(String display_url, String video_url) {
        this.display_url = display_url;
        this.video_url = video_url;
    }

    public String getDisplay_url() {
        return display_url;
    }



    public String getVideo_url() {
        return video_url;
    }


    public void setDisplay_url(String display_url) {
        this.display_url = display_url;
    }



    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
