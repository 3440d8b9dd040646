/*
 * Holds fixed download folders under the external storage root, one videos folder under Movies and
 * one photos folder under Pictures for each source, plus story subfolders. The paths are resolved
 * once, when the class is first loaded. createFolders makes any that are missing.
 */
package app.ui;

import android.os.Environment;

import java.io.File;

public final class StorageFolders {
    /**
     * Built by string concatenation onto the storage root, so the root path is fixed at class load
     * and isn't read again.
     */
    public static File instagramVideosDir = new File(Environment.getExternalStorageDirectory() + "/Movies/VMate Video Downloader/Instagram");
    public static File instagramPhotosDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/VMate Video Downloader/Instagram");


    /**
     * Nested inside the matching videos folder. mkdirs creates missing parents, so the order of
     * calls in createFolders doesn't matter.
     */
    public static File instagramStoryVideosDir = new File(Environment.getExternalStorageDirectory() + "/Movies/VMate Video Downloader/Instagram/story saver");
    public static File instagramStoryPhotosDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/VMate Video Downloader/Instagram/story saver");
    public static File facebookVideosDir = new File(Environment.getExternalStorageDirectory() + "/Movies/VMate Video Downloader/Facebook");
    public static File facebookPhotosDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/VMate Video Downloader/Facebook");
    public static File twitterVideosDir = new File(Environment.getExternalStorageDirectory() + "/Movies/VMate Video Downloader/Twitter");
    public static File twitterPhotosDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/VMate Video Downloader/Twitter");

    /**
     * Only static members are used, so an instance holds no state.
     */
    public StorageFolders() {
    }

    /**
     * Each folder is created only if absent. mkdirs failures are not reported, so a folder may
     * still be missing after this returns.
     */
    public static void createFolders() {
        if (!instagramVideosDir.exists()) {
            instagramVideosDir.mkdirs();
        }
        if (!instagramStoryVideosDir.exists()) {
            instagramStoryVideosDir.mkdirs();
        }
        if (!instagramStoryPhotosDir.exists()) {
            instagramStoryPhotosDir.mkdirs();
        }
        if (!instagramPhotosDir.exists()) {
            instagramPhotosDir.mkdirs();
        }

        if (!facebookVideosDir.exists()) {
            facebookVideosDir.mkdirs();
        }
        if (!facebookPhotosDir.exists()) {
            facebookPhotosDir.mkdirs();
        }
        if (!twitterVideosDir.exists()) {
            twitterVideosDir.mkdirs();
        }
        if (!twitterPhotosDir.exists()) {
            twitterPhotosDir.mkdirs();
        }
    }
}
