/*
 * Holds the list of child edges of a multi-part post and reports how many there are.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.List;

public class Edge_sidecar_to_children {
    private List<EdgesForImage> edges;


    public Edge_sidecar_to_children(List<EdgesForImage> edges) {
        this.edges = edges;
    }


    public List<EdgesForImage> getEdges() {
        return edges;
    }

    /**
     * Returns edges.size() directly; edges must be non-null or this throws NullPointerException.
     */
    public int getImageCount(){

        return edges.size();
    }



    public void setEdges(List<EdgesForImage> edges) {
        this.edges = edges;
    }
}
