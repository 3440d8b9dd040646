package com.dortanix.multimedia.videodlpro.DbSqlite;

import java.util.ArrayList;

/**
 * Fields match the SaveIdtem table columns except id. itemList keeps the caller's list, not a
 * copy.
 */
public class SaveIdtem {

    public String caption, hastag, mainUrl, user;
    public ArrayList<String> itemList;


    public SaveIdtem(String caption, String hastag, String mainUrl, String user, ArrayList<String> itemList) {
        this.caption = caption;
        this.hastag = hastag;
        this.mainUrl = mainUrl;
        this.user = user;
        this.itemList = itemList;
    }
}
