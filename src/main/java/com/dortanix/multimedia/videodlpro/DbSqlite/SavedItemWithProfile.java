/*
 * Pairs a list of item strings with a username; the constructor keeps the caller's list itself,
 * not a copy.
 */
package com.dortanix.multimedia.videodlpro.DbSqlite;

import java.util.ArrayList;

public class SavedItemWithProfile {

    public ArrayList<String> itemList;
    public String username;

    public SavedItemWithProfile(ArrayList<String> itemList, String username) {
        this.itemList = itemList;
        this.username = username;
    }
}
