package app.models;

/**
 * One entry of the Facebook story tray: the owner's name, profile picture URL and bucket id.
 */
public class FacebookStory {

    public String name;
    public String dp;
    public String id;

    public FacebookStory(String name, String dp, String id) {
        this.name = name;
        this.dp = dp;
        this.id = id;
    }
}
