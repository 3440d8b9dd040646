package models;

/**
 * One video of the reels screen: a local path or a URL that VideoView can play.
 */
public class VideoItem {
    public String videoPath;

    public VideoItem(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
