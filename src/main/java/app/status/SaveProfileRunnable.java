/*
 * Runs on a background thread after a post's downloads to store the visited profile and the saved
 * item. Any existing profile row for the username is deleted before a new one is inserted, so one
 * row per name remains. The item row stores the file list as JSON. It then adds the profile to its
 * list and posts SavedListRefreshRunnable to the UI thread, since views may only change there. It
 * reads the fragment's username, visitedProfile and savedItem when it runs, not when it is built.
 */
package app.status;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortanix.multimedia.videodlpro.DbSqlite.SavedItem;
import com.dortanix.multimedia.videodlpro.DbSqlite.SavedItemWithProfile;
import com.dortanix.multimedia.videodlpro.DbSqlite.VisitedProfileInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SaveProfileRunnable implements Runnable {
    public final InstagramFragment fragment;
    public final ArrayList list;
    public final SavedItemWithProfile profile;

    public SaveProfileRunnable(InstagramFragment instagramFragment, ArrayList arrayList, SavedItemWithProfile savedItemWithProfile) {
        this.fragment = instagramFragment;
        this.list = arrayList;
        this.profile = savedItemWithProfile;
    }

    public void run() {
        String username = fragment.username;
        // The table name is spelled "VistedProfileInfo" here and in the delete and insert below;
        // all three must match the schema.
        Cursor cursor = fragment.databaseHelper.getWritableDatabase().rawQuery("select username from VistedProfileInfo where username=?", new String[]{username});
        String storedUsername = "";
        if (cursor.moveToFirst()) {
            storedUsername = cursor.getString(0);
        }
        cursor.close();
        // storedUsername stays empty when no row matches, so the delete runs only for a name
        // already stored.
        if (username.equals(storedUsername)) {
            // yes found
            fragment.databaseHelper.getWritableDatabase().delete("VistedProfileInfo", "username=?", new String[]{fragment.username});
        }
        VisitedProfileInfo visitedProfile = fragment.visitedProfile;
        SQLiteDatabase profileDatabase = fragment.databaseHelper.getWritableDatabase();
        ContentValues profileValues = new ContentValues();
        profileValues.put("username", visitedProfile.username);
        profileValues.put("profileUrl", visitedProfile.profileUrl);
        profileValues.put("picUrl", visitedProfile.picUrl);
        profileDatabase.insert("VistedProfileInfo", null, profileValues);
        SavedItem savedItem = fragment.savedItem;
        SQLiteDatabase itemDatabase = fragment.databaseHelper.getWritableDatabase();
        ContentValues itemValues = new ContentValues();
        itemValues.put("caption", savedItem.caption);
        itemValues.put("hastag", savedItem.hashtag);
        itemValues.put("mainUrl", savedItem.mainUrl);
        itemValues.put("user", savedItem.user);
        // Gson writes the file names as a JSON array, such as ["user1123456.jpg"], into a single
        // column.
        itemValues.put("itemList", new Gson().toJson(savedItem.itemList));
        itemDatabase.insert("SaveIdtem", null, itemValues);
        list.add(profile);
        // Posting to visitedList queues the refresh on the UI thread.
        fragment.visitedList.post(new SavedListRefreshRunnable(this));
    }
}
