package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.List;

/**
 * The caption edges of a post. A post without a caption has an empty list.
 */
public class InstaCaptions {
    private List<EdgesForCaption> edges;

    public InstaCaptions(List<EdgesForCaption> edges) {
        this.edges = edges;
    }

    public List<EdgesForCaption> getEdges() {
        return edges;
    }

    public void setEdges(List<EdgesForCaption> edges) {
        this.edges = edges;
    }
}
