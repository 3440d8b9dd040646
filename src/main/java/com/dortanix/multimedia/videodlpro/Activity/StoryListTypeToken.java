/*
 * Gives Gson the generic List<ShareImageModel> type for decoding the story list.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import models.ShareImageModel;

public final class StoryListTypeToken extends TypeToken<List<ShareImageModel>> {}
