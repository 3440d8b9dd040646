/*
 * Wraps the Graphql part of a parsed post reply; the constructor and setter store the reference as
 * given, null included.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

/**
 * The public post reply: {"graphql":{"shortcode_media":{...}}}.
 */
public class FinalJsonGet {

    private Graphql graphql;

    public FinalJsonGet(Graphql graphql) {
        this.graphql = graphql;
    }

    public Graphql getGraphql() {
        return graphql;
    }

    public void setGraphql(Graphql graphql) {
        this.graphql = graphql;
    }
}
