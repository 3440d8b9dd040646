package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hashtag API's reply, read by Gson: a status flag and the hashtag groups. Each group holds its
 * categories, and each category a name and its space-separated hashtags.
 */
public class HashtagData {
    public boolean status;
    public List<Hashtag> data;

    public boolean isStatus() {
        return status;
    }

    public List<Hashtag> getData() {
        return data;
    }

    /**
     * One hashtag group: its id, its name (shown as its title) and its categories.
     */
    public static class Hashtag {
        public int categoryId;
        public String categoryName;
        public List<CategoryItem> categoryData;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<CategoryItem> getCategoryData() {
            return categoryData;
        }
    }

    /**
     * One category of a group: its name and the hashtags shown and copied on the detail screen.
     */
    public static class CategoryItem {
        public String name;
        @SerializedName("tag_detail")
        public String tagDetail;

        public String getName() {
            return name;
        }

        public String getTagDetail() {
            return tagDetail;
        }
    }
}
