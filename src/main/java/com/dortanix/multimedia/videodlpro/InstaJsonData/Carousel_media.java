/*
 * Holds one entry of a multi-item post: an Image_versions2 for the still image and a list of
 * Video_Versions, both set by the constructor and replaceable through setters.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.List;

public class Carousel_media {
    private Image_versions2 image_versions2;

    public Image_versions2 getImage_versions2() {
        return image_versions2;
    }

    public List<Video_Versions> getVideo_versions() {
        return video_versions;
    }

    /**
     * getVideo_versions returns this list reference itself, so a caller that modifies the returned
     * list changes this object's state.
     */
    private List<Video_Versions> video_versions;

    public Carousel_media(Image_versions2 image_versions2, List<Video_Versions> video_versions) {
        this.image_versions2 = image_versions2;
        this.video_versions = video_versions;
    }

    public void setImage_versions2(Image_versions2 image_versions2) {
        this.image_versions2 = image_versions2;
    }

    public void setVideo_versions(List<Video_Versions> video_versions) {
        this.video_versions = video_versions;
    }
}
