/*
 * Reads a parsed story response and exposes caption, hashtag and owner details from its first
 * item, plus a flat list of media URLs across all items. Every getter reads the FinalJsonPrivate
 * held from construction, so the response must contain at least one item before any of them is
 * called.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.ArrayList;

public class StoryUrlList {
    private final FinalJsonPrivate storyJson;
    public StoryUrlList(FinalJsonPrivate finalJsonGet) {
        storyJson = finalJsonGet;
    }
    public String getCaption() {
        // A missing caption object yields an empty string rather than null, and getHashtag follows
        // the same rule.
        if (storyJson.getItems().get(0).getCaption() != null)
            return storyJson.getItems().get(0).getCaption().getCaption();
        else return "";
    }
    public String getHashtag() {
        if (storyJson.getItems().get(0).getCaption() != null)
            return storyJson.getItems().get(0).getCaption().getHashtag();
        else return "";
    }


    public String getPicUrl() {
        return storyJson.getItems().get(0).getUser().getProfile_pic_url();
    }
    public String getProfileUrl() {
        return storyJson.getItems().get(0).getUser().getProfileUrl();
    }
    public String getUsername() {
        return storyJson.getItems().get(0).getUser().getUsername();
    }


    /**
     * Gives one URL per item, in item order. It takes the first video version when the item has
     * one, otherwise the first image candidate.
     * A carousel item gives one URL per carousel entry, chosen the same way.
     */
    public ArrayList<String> getUrlList () {
        ArrayList<String> urls = new ArrayList<>();
        // Loops up to getItemSize while indexing into getItems, so both must describe the same
        // list.
        for (int i=0;i<storyJson.getItemSize();i++) {
            if (storyJson.getItems().get(i).getCarousel_media() != null) {
                for (Carousel_media media : storyJson.getItems().get(i).getCarousel_media()) {
                    if (media.getVideo_versions() != null)
                        urls.add(media.getVideo_versions().get(0).getVideoUrl());
                    else urls.add(media.getImage_versions2().getCandidates().get(0).getUrl());
                }
                // Skips the item-level check, so a carousel adds only its entries' URLs; for
                // example, a three-entry carousel adds three URLs, not four.
                continue;
            }
            if (storyJson.getItems().get(i).getVideo_versions() != null)
                urls.add(storyJson.getItems().get(i).getVideo_versions().get(0).getVideoUrl());
            else urls.add(storyJson.getItems().get(i).getImage_versions2().getCandidates().get(0).getUrl());
        }
        return urls;
    }
}
