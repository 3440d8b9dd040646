package com.dortanix.multimedia.videodlpro.DbSqlite;

import java.util.ArrayList;

/**
 * Fields match the SaveIdtem table columns except id. itemList keeps the caller's list, not a
 * copy.
 * The hashtag field is stored in the hastag column.
 */
public class SavedItem {

    public String caption, hashtag, mainUrl, user;
    public ArrayList<String> itemList;


    public SavedItem(String caption, String hashtag, String mainUrl, String user, ArrayList<String> itemList) {
        this.caption = caption;
        this.hashtag = hashtag;
        this.mainUrl = mainUrl;
        this.user = user;
        this.itemList = itemList;
    }
}
