/*
 * Declares the generic type ArrayList of CategoryItem so that Gson can decode a JSON array of
 * categories into that list.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import java.util.ArrayList;

import models.HashtagData.CategoryItem;
import com.google.gson.reflect.TypeToken;

public final class CategoryListTypeToken extends TypeToken<ArrayList<CategoryItem>> {
}
