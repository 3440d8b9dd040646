package app.status;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;

/**
 * databaseHelper and downloadedFile are read when run, not when built, so both must be set on the
 * fragment before this runs.
 */
public final class DownloadRecordInserter implements Runnable {

    public final InstagramFragment fragment;

    @Override
    public void run() {
        InstagramFragment instagramFragment = this.fragment;
        SQLiteOpenHelper databaseHelper = instagramFragment.databaseHelper;
        DownloadFile downloadFile = instagramFragment.downloadedFile;
        // getWritableDatabase may open or upgrade the database on disk, so this belongs off the
        // main thread.
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fileName", downloadFile.fileName);
        values.put("filePath", downloadFile.filePath);
        writableDatabase.insert("DownloadFile", null, values);
    }

    public DownloadRecordInserter(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }
}
