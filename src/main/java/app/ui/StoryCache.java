/*
 * Serialises a list of stories to JSON with Gson and writes it to the preferences file named after
 * the package. The key is "stories" followed by the user id stored under "c_user" in that same
 * file. The id must be stored there before this runs, or the key becomes "storiesnull".
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.List;

import app.models.FacebookStory;

/**
 * Saves stories to shared preferences, keyed by the current user.
 */

public final class StoryCache {
    public Context context;

    public StoryCache(FragmentActivity activity) {
        this.context = activity;
    }

    /**
     * Overwrites any earlier list for the same user; an empty list is stored as "[]".
     */
    public final void saveStories(List<FacebookStory> facebookStories) {

        Gson gson = new Gson();
        String storiesJSON = gson.toJson(facebookStories);
        Log.i("savedStories", storiesJSON + "aa");
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // With "c_user" set to "42" the key is "stories42"; if it is missing, the default string
        // "null" gives "storiesnull".
        String userID = prefs.getString("c_user", "null");
        String storiesKey = "stories" + userID;

        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(storiesKey, storiesJSON);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }
}
