/*
 * Wraps the single Shortcode_Media of a response.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import androidx.annotation.Keep;

@Keep
public class Graphql {
    private Shortcode_Media shortcode_media;

    public Graphql(Shortcode_Media shortcode_media) {
        this.shortcode_media = shortcode_media;
    }

    public Shortcode_Media getShortcode_media() {
        return shortcode_media;
    }

    public void setShortcode_media(Shortcode_Media shortcode_media) {
        this.shortcode_media = shortcode_media;
    }
}
