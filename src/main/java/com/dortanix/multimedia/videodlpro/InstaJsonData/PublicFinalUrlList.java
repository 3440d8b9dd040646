package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.ArrayList;

/**
 * Read-only view over one parsed public post. A sidecar (several photos or videos) gives one URL per
 * child; a single post gives one URL.
 */
public class PublicFinalUrlList {
    private final FinalJsonGet postJson;
    public PublicFinalUrlList(FinalJsonGet finalJsonGet) {
        postJson = finalJsonGet;
    }

    private Shortcode_Media getMedia() {
        return postJson.getGraphql().getShortcode_media();
    }
    /**
     * Returns "" when the post has no caption, so callers never get null here.
     */
    public String getCaption() {
        if (getMedia().getEdge_media_to_caption() != null && !getMedia().getEdge_media_to_caption().getEdges().isEmpty())
            return getMedia().getEdge_media_to_caption().getEdges().get(0).getNode().getCaption();
        else return "";
    }
    public String getHashtag() {
        if (getMedia().getEdge_media_to_caption() != null && !getMedia().getEdge_media_to_caption().getEdges().isEmpty())
            return getMedia().getEdge_media_to_caption().getEdges().get(0).getNode().getHashtag();
        else return "";
    }


    public String getPicUrl() {
        return getMedia().getOwner().getProfile_pic_url();
    }
    public String getProfileUrl() {
        return getMedia().getOwner().getProfileUrl();
    }
    public String getUsername() {
        return getMedia().getOwner().getUsername();
    }


    /**
     * Gives one URL per child of a sidecar, otherwise one for the post. The video URL is taken
     * when there is one, otherwise the display URL.
     */
    public ArrayList<String> getUrlList () {
        ArrayList<String> urls = new ArrayList<>();
        if (getMedia().getEdge_sidecar_to_children() != null) {
            for (EdgesForImage edge : getMedia().getEdge_sidecar_to_children().getEdges()) {
                if (edge.getNode().getVideo_url() != null)
                    urls.add(edge.getNode().getVideo_url());
                else urls.add(edge.getNode().getDisplay_url());
            }
        } else if (getMedia().getVideo_url() != null)
            urls.add(getMedia().getVideo_url());
        else urls.add(getMedia().getDisplay_url());
        return urls;
    }
}
