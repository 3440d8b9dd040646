/*
 * Opens the VideoDownloader.db SQLite file, creates its five tables and reads four of them back as
 * lists of plain holder objects. SQLiteOpenHelper calls onCreate when the file is first made and
 * onUpgrade when DATABASE_VERSION rises; onUpgrade drops everything and then reuses onCreate. Each
 * getAll method runs select *, walks the cursor from the first row and maps fixed column positions
 * to one new holder per row. The column order in onCreate and the indices in the readers must
 * therefore stay in step.
 */
package com.dortanix.multimedia.videodlpro.DbSqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SqliteDatabaseHelper extends SQLiteOpenHelper {

    static String dataBaseName = "VideoDownloader.db";
    /**
     * Raising this above 1 makes SQLiteOpenHelper run onUpgrade on existing installs, which drops
     * every table and so deletes all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    public SqliteDatabaseHelper(Context context) {
        super(context, dataBaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Table names are used exactly as spelled here (SaveIdtem, VistedProfileInfo) by the drop
        // statements and select queries too, so a rename must change all three places. The
        // saved-item hashtag goes in the hastag column.
        String createSavedItems = "CREATE TABLE IF NOT EXISTS SaveIdtem (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, caption TEXT, hastag TEXT, mainUrl TEXT, user TEXT, itemList TEXT)";
        // username is the primary key, so SQLite rejects a second row with the same username
        // unless the insert uses a replace or ignore conflict rule.
        String createVisitedProfiles = "CREATE TABLE IF NOT EXISTS VistedProfileInfo (username TEXT NOT NULL, profileUrl TEXT, picUrl TEXT, PRIMARY KEY(username))";
        String createDownloads = "CREATE TABLE IF NOT EXISTS DownloadFile (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `filePath` TEXT)";
        String createFacebookDownloads = "CREATE TABLE IF NOT EXISTS `FacebookDownloadFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `filePath` TEXT)";
        String createTwitterDownloads = "CREATE TABLE IF NOT EXISTS `TwitterDownloadFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT, `filePath` TEXT)";

        // IF NOT EXISTS on every statement lets onUpgrade call this again after its drops, and
        // lets a repeat call pass over tables that already exist without an error.
        sqLiteDatabase.execSQL(createSavedItems);
        sqLiteDatabase.execSQL(createVisitedProfiles);
        sqLiteDatabase.execSQL(createDownloads);
        sqLiteDatabase.execSQL(createFacebookDownloads);
        sqLiteDatabase.execSQL(createTwitterDownloads);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        String dropSavedItems = "DROP TABLE IF EXISTS SaveIdtem";
        String dropVisitedProfiles = "DROP TABLE IF EXISTS VistedProfileInfo";
        String dropDownloads = "DROP TABLE IF EXISTS DownloadFile";
        String dropFacebookDownloads = "DROP TABLE IF EXISTS FacebookDownloadFile";
        String dropTwitterDownloads = "DROP TABLE IF EXISTS TwitterDownloadFile";

        sqLiteDatabase.execSQL(dropSavedItems);
        sqLiteDatabase.execSQL(dropVisitedProfiles);
        sqLiteDatabase.execSQL(dropDownloads);
        sqLiteDatabase.execSQL(dropFacebookDownloads);
        sqLiteDatabase.execSQL(dropTwitterDownloads);

        onCreate(sqLiteDatabase);

    }

    public List<DownloadTwitterFile> getAllTwitterDownloadFile() {

        List<DownloadTwitterFile> downloadFileList = new ArrayList<>();

        // The writable handle also serves these reads; on this first call SQLiteOpenHelper opens
        // the file and runs onCreate or onUpgrade if needed.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String getAllItemQuery = "select * from TwitterDownloadFile";

        Cursor cursor = sqLiteDatabase.rawQuery(getAllItemQuery, null);


        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list,
        // never null, is returned.
        if (cursor.moveToFirst()) {
            do {
                // Index 0 is id and is skipped; 1 and 2 are fileName and filePath per the CREATE
                // statement, so a row (5, a.mp4, p/a.mp4) yields DownloadTwitterFile(a.mp4,
                // p/a.mp4).
                String fileName = cursor.getString(1);
                String filePath = cursor.getString(2);
                downloadFileList.add(new DownloadTwitterFile(fileName, filePath));


            } while (cursor.moveToNext());
        }
        cursor.close();

        return downloadFileList;


    }

    public List<DownloadFacebookFile> getAllDownloadFacebookFile() {

        List<DownloadFacebookFile> downloadFileList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String getAllItemQuery = "select * from FacebookDownloadFile";

        Cursor cursor = sqLiteDatabase.rawQuery(getAllItemQuery, null);


        if (cursor.moveToFirst()) {
            do {
                String fileName = cursor.getString(1);
                String filePath = cursor.getString(2);
                downloadFileList.add(new DownloadFacebookFile(fileName, filePath));


            } while (cursor.moveToNext());
        }
        cursor.close();

        return downloadFileList;


    }


    public List<VisitedProfileInfo> getAllUser() {
        List<VisitedProfileInfo> profiles = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select * from VistedProfileInfo";

        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {

                // This table has no id column, so username sits at index 0, followed by profileUrl
                // and picUrl.
                String userName = cursor.getString(0);
                String link = cursor.getString(1);
                String pic = cursor.getString(2);

                profiles.add(new VisitedProfileInfo(userName, link, pic));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return profiles;


    }

    public List<DownloadFile> getAllDownloadFile() {

        List<DownloadFile> downloadFileList = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String getAllItemQuery = "select * from DownloadFile";

        Cursor cursor = sqLiteDatabase.rawQuery(getAllItemQuery, null);


        if (cursor.moveToFirst()) {
            do {
                String fileName = cursor.getString(1);
                String filePath = cursor.getString(2);
                downloadFileList.add(new DownloadFile(fileName, filePath));


            } while (cursor.moveToNext());
        }
        cursor.close();

        return downloadFileList;


    }

}
