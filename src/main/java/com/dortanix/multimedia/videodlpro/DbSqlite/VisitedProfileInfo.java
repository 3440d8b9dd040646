package com.dortanix.multimedia.videodlpro.DbSqlite;

/**
 * Row of VistedProfileInfo. username is that table's primary key.
 */
public class VisitedProfileInfo {

    public String username;
    public String profileUrl;
    public String picUrl;

    public VisitedProfileInfo(String username, String profileUrl, String picUrl) {
        this.username = username;
        this.profileUrl = profileUrl;
        this.picUrl = picUrl;
    }
}
