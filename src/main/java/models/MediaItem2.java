package models;

/**
 * One share target: the name shown under its icon, and the icon's drawable resource.
 */
public class MediaItem2 {
    public String name;
    public int iconResId;

    public MediaItem2(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }
}
