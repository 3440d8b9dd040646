package com.dortanix.multimedia.videodlpro.DbSqlite;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteDatabaseHelperTest {

    private static void insert(SQLiteDatabase db, String table, String name, String path) {
        ContentValues values = new ContentValues();
        values.put("fileName", name);
        values.put("filePath", path);
        db.insert(table, null, values);
    }

    @Test
    public void downloadTablesGiveBackWhatWasWrittenInOrder() {
        SqliteDatabaseHelper helper = new SqliteDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        insert(db, "DownloadFile", "a.mp4", "/d/a.mp4");
        insert(db, "DownloadFile", "b.jpg", "/d/b.jpg");
        insert(db, "FacebookDownloadFile", "f.mp4", "/f/f.mp4");
        insert(db, "TwitterDownloadFile", "t.mp4", "/t/t.mp4");

        List<DownloadFile> files = helper.getAllDownloadFile();
        assertEquals(2, files.size());
        assertEquals("a.mp4", files.get(0).fileName);
        assertEquals("/d/b.jpg", files.get(1).filePath);
        assertEquals("/f/f.mp4", helper.getAllDownloadFacebookFile().get(0).filePath);
        assertEquals("t.mp4", helper.getAllTwitterDownloadFile().get(0).fileName);
    }
}
