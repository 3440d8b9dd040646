package com.dortanix.multimedia.videodlpro.InstaJsonData;

/**
 * Holds one caption Node, with nothing checked on set.
 */
public class EdgesForCaption {
    private Node node;

    public EdgesForCaption(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }
}
