package util;

import java.util.ArrayList;

import models.QuoteCategory;

/**
 * Builds the fixed list of quote categories.
 */
public final class CategoryListHelper {

    public static void addCategory(int imageRes, String name, ArrayList<QuoteCategory> categories) {
        categories.add(new QuoteCategory(name, imageRes));
    }
}
