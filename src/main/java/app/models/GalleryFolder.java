package app.models;

import android.net.Uri;

/**
 * One image folder of the gallery: its path, bucket name and id, the content URI of its cover
 * image and the number of images in it.
 */
public class GalleryFolder {
    public String path;
    public String name;
    public String bucketId;
    public Uri uri;
    public int count;
}
