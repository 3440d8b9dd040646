package models;

/**
 * A quote category: its name and the drawable shown beside it.
 */
public class QuoteCategory {
    public String name;
    public int imageRes;

    public QuoteCategory(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }
}
