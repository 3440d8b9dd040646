package app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The story tray reply of i.instagram.com/api/v1/feed/reels_tray/: one entry per account that has
 * stories, each with its id and user.
 */
public class InstaStoryResponse {
    @SerializedName("tray")
    private List<StoryItem> items;

    public List<StoryItem> getItems() {
        return items;
    }

    public static class StoryItem {
        // A numeric id in the reply is read as its decimal text.
        private String id;
        private User user;

        public String getId() {
            return id;
        }

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private String username;
        @SerializedName("profile_pic_url")
        private String profilePicUrl;

        public String getUsername() {
            return username;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }
    }
}
