package app.status;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;

/**
 * Writes one (fileName, filePath) row into FacebookDownloadFile.
 */
public final class InsertFacebookFileTask implements Runnable {
    public final FacebookFragment.DownloadFileTask task;

    public InsertFacebookFileTask(FacebookFragment.DownloadFileTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        FacebookFragment fragment = this.task.fragment;
        SQLiteOpenHelper helper = fragment.dbHelper;
        // downloadedFile is read when run() executes, not at construction, so the row records the
        // fragment's current file. getWritableDatabase may open or upgrade the database and can
        // block.
        DownloadFacebookFile file = fragment.downloadedFile;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fileName", file.fileName);
        values.put("filePath", file.filePath);
        writableDatabase.insert("FacebookDownloadFile", null, values);
    }
}
