/*
 * Holds one media post's video URL, display URL, caption data, owner profile and optional list of
 * child items. The constructor sets video_url, edge_media_to_caption, owner and
 * edge_sidecar_to_children; only owner can be replaced through a setter afterwards.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

public class Shortcode_Media {

    private String display_url;
    private String video_url;
    private InstaCaptions edge_media_to_caption;
    private ProfileDetails owner;


    /**
     * No shown member assigns display_url, so this returns null unless the field is filled outside
     * the constructor and setters.
     */
    public String getDisplay_url() {
        return display_url;
    }

    public InstaCaptions getEdge_media_to_caption() {
        return edge_media_to_caption;
    }
     private Edge_sidecar_to_children edge_sidecar_to_children;


      public Shortcode_Media(String video_url, InstaCaptions edge_media_to_caption,ProfileDetails owner,Edge_sidecar_to_children edge_sidecar_to_children) {

        this.video_url = video_url;
        this.edge_media_to_caption = edge_media_to_caption;
        this.owner = owner;
        this.edge_sidecar_to_children =edge_sidecar_to_children;
    }

    public Edge_sidecar_to_children getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public ProfileDetails getOwner() {
        return owner;
    }

    public String getVideo_url() {
        return video_url;
    }



    public void setOwner(ProfileDetails owner) {
        this.owner = owner;
    }

}
