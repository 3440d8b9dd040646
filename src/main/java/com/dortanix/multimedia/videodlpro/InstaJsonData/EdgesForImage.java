/*
 * Wraps a single NodeForImage, so a list of these edges can be walked to reach each child's URLs.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

public class EdgesForImage {
    private NodeForImage node;

    public EdgesForImage(NodeForImage node) {
        this.node = node;
    }



    public NodeForImage getNode() {
        return node;
    }

    public void setNode(NodeForImage node) {
        this.node = node;
    }
}
