package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.ArrayList;

/**
 * Read-only view over one parsed story response. Every single-value getter reads only the first
 * item, so an empty item list fails on any of them.
 */
public class StoryUrlList {
    private final FinalJsonPrivate PrivatefinalJsonGet;
    public StoryUrlList(FinalJsonPrivate finalJsonGet) {
        PrivatefinalJsonGet = finalJsonGet;
    }
    /**
     * Returns "" when the first item has no caption, so callers never get null here.
     */
    public String getCaption() {
        if (PrivatefinalJsonGet.getItems().get(0).getCaption() != null)
            return PrivatefinalJsonGet.getItems().get(0).getCaption().getCaption();
        else return "";
    }
    public String getHastag() {
        if (PrivatefinalJsonGet.getItems().get(0).getCaption() != null)
            return PrivatefinalJsonGet.getItems().get(0).getCaption().getHastag();
        else return "";
    }


    public String getPicUrl() {
        return PrivatefinalJsonGet.getItems().get(0).getUser().getProfile_pic_url();
    }
    public String getProfileUrl() {
        return PrivatefinalJsonGet.getItems().get(0).getUser().getProfole_url();
    }
    public String getUsername() {
        return PrivatefinalJsonGet.getItems().get(0).getUser().getUsername();
    }


    /**
     * Gives one URL per item, in item order. It takes the first video version when the item has
     * one, otherwise the first image candidate.
     * A carousel item gives one URL per carousel entry, chosen the same way.
     */
    public ArrayList<String> getUrlList () {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i=0;i<PrivatefinalJsonGet.getitemSize();i++) {
            if (PrivatefinalJsonGet.getItems().get(i).getCarousel_media() != null) {
                for (Carousel_media media : PrivatefinalJsonGet.getItems().get(i).getCarousel_media()) {
                    if (media.getVideo_versions() != null)
                        arrayList.add(media.getVideo_versions().get(0).getVideoUrl());
                    else arrayList.add(media.getImage_versions2().getCandidates().get(0).getUrl());
                }
                continue;
            }
            if (PrivatefinalJsonGet.getItems().get(i).getVideo_versions() != null)
                arrayList.add(PrivatefinalJsonGet.getItems().get(i).getVideo_versions().get(0).getVideoUrl());
            else arrayList.add(PrivatefinalJsonGet.getItems().get(i).getImage_versions2().getCandidates().get(0).getUrl());
        }
        return arrayList;
    }
}
