/*
 * Holds an account's profile picture URL and username, and builds a profile page address from the
 * username.
 */
package com.dortanix.multimedia.videodlpro.InstaJsonData;

public class ProfileDetails {
    /**
     * Both fields are public, so they can be read or changed directly as well as through the
     * getters and setters.
     */
    public String profile_pic_url;
    public  String username;

    public ProfileDetails(String profile_pic_url, String username) {
        this.profile_pic_url = profile_pic_url;
        this.username = username;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    /**
     * Appends the username to a fixed profile base with no encoding or check, so a null username
     * gives an address ending in the text "null".
     */
    public String getProfileUrl() {
         StringBuilder url =new StringBuilder();
        url.append("https://instagram.com/");
        url.append(username);

        return url.toString();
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
