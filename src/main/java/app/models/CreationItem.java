package app.models;

import android.net.Uri;

/**
 * One image in a grid, held by its content URI.
 */
public class CreationItem {
    public Uri uri;
}
