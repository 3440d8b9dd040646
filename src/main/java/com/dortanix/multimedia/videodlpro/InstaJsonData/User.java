/*
 * Holds a story owner's name and profile picture URL, which StoryUrlList reads through the first
 * item.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

public class User {

    private String username;
    private String profile_pic_url;

    public User(String username, String profile_pic_url) {
        this.username = username;
        this.profile_pic_url = profile_pic_url;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getProfileUrl() {
        // Appends the username to a fixed profile address, and a null username becomes the text
        // "null" in the result.
        return "https://instagram.com/"+username;
    }

    public String getUsername() {
        return username;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
