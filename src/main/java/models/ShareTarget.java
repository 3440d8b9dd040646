package models;

/**
 * One share target: the name shown under its icon, and the icon's drawable resource.
 */
public class ShareTarget {
    public String name;
    public int iconResId;

    public ShareTarget(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }
}
