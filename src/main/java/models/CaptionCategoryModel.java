package models;

/**
 * One row of captions.db's caption_category table: its number and title are shown, and its name
 * selects the captions of that category.
 */
public class CaptionCategoryModel {
    public int number;
    public String name;
    public String title;
}
