/*
 * Holds one post: its user, caption, and either image data with carousel entries or a list of
 * video versions. The two constructors fill different sets of fields, so which getters return null
 * depends on which constructor built the object, until a setter fills the rest.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.List;

public class Items {

    private User user;
    private Caption caption;
    private Image_versions2 image_versions2;
    private List<Carousel_media> carousel_media;
    private List<Video_Versions> video_versions;

    /**
     * Sets the image and carousel fields only; video_versions is left null.
     */
    public Items(User user, Caption caption, Image_versions2 image_versions2, List<Carousel_media> carousel_media) {
        this.user = user;
        this.caption = caption;
        this.image_versions2 = image_versions2;
        this.carousel_media = carousel_media;
    }
    /**
     * Sets the video list only; image_versions2 and carousel_media are left null, so callers must
     * check them before reading.
     */
    public Items(User user, Caption caption,List<Video_Versions> video_versions) {
        this.user = user;
        this.caption = caption;
        this.video_versions = video_versions;
    }

    public Caption getCaption() {
        return caption;
    }

    public List<Carousel_media> getCarousel_media() {
        return carousel_media;
    }

    public Image_versions2 getImage_versions2() {
        return image_versions2;
    }

    public User getUser() {
        return user;
    }

    public List<Video_Versions> getVideo_versions() {
        return video_versions;
    }

    public void setCaption(Caption caption) {
        this.caption = caption;
    }

    public void setCarousel_media(List<Carousel_media> carousel_media) {
        this.carousel_media = carousel_media;
    }

    public void setImage_versions2(Image_versions2 image_versions2) {
        this.image_versions2 = image_versions2;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVideo_versions(List<Video_Versions> video_versions) {
        this.video_versions = video_versions;
    }
}
