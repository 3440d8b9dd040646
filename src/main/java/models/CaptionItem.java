package models;

/**
 * One caption read from captions.db.
 */
public class CaptionItem {
    public String text;
}
