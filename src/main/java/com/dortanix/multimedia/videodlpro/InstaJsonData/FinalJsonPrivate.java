/*
 * Holds the top-level list of Items of a response and reports its size.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

import java.util.List;

public class FinalJsonPrivate {

    private List<Items> items;

    public FinalJsonPrivate(List<Items> items) {
        this.items = items;
    }

    public List<Items> getItems() {
        return items;
    }
    /**
     * Counts items directly, so a null list throws NullPointerException rather than giving zero.
     */
    public int getItemSize(){

        return items.size();
    }


    public void setItems(List<Items> items) {
        this.items = items;
    }
}
