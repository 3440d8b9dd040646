package app.status;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;

/**
 * Writes one DownloadFile row; the download tasks run it before they reload the grid. The
 * fragment's downloadedFile is taken when this is built, because the next item of a post may set
 * it again before this runs.
 */
public final class DownloadRecordInserter implements Runnable {

    public final InstagramFragment fragment;
    public final DownloadFile downloadFile;

    @Override
    public void run() {
        SQLiteOpenHelper databaseHelper = fragment.databaseHelper;
        // getWritableDatabase may open or upgrade the database on disk.
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fileName", downloadFile.fileName);
        values.put("filePath", downloadFile.filePath);
        writableDatabase.insert("DownloadFile", null, values);
    }

    public DownloadRecordInserter(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
        this.downloadFile = instagramFragment.downloadedFile;
    }
}
