/*
 * Keeps the ArrayList<Category> type at run time so Gson yields Category elements.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.models.Category;

public final class FrameCategoryListTypeToken extends TypeToken<ArrayList<Category>> {
}
