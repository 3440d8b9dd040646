/*
 * A single Robolectric test of deleting a saved Twitter download. Two files are written into the
 * StorageFolders Twitter video and photo folders and registered as rows in the TwitterDownloadFile
 * table. The test then opens the download tab of TwitterMainActivity, deletes the picture's cell
 * through the confirmation dialog, and checks that only that file, its row and its cell are gone.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.TwitterMainActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.ui.StorageFolders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TwitterDownloadFragmentTest {

    @Test
    public void deletingADownloadRemovesItsFileRowAndCell() throws Exception {
        Phone.install();
        SqliteDatabaseHelper db = new SqliteDatabaseHelper(RuntimeEnvironment.getApplication());
        File older = new File(StorageFolders.twitterVideosDir, "400.mp4");
        File newer = new File(StorageFolders.twitterPhotosDir, "500.jpg");
        for (File file : new File[]{older, newer}) {
            file.getParentFile().mkdirs();
            // The content is never checked; the row records only fileName and filePath.
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            ContentValues values = new ContentValues();
            values.put("fileName", file.getName());
            values.put("filePath", file.getAbsolutePath());
            db.getWritableDatabase().insert("TwitterDownloadFile", null, values);
        }
        TwitterMainActivity activity = Robolectric.buildActivity(TwitterMainActivity.class).setup().get();
        activity.findViewById(R.id.ll_twitterDownload).performClick();
        // idleFor runs main-thread tasks due within one second, giving the tab time to load its
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Entry 1 of the pager adapter's fragments is the download tab opened by the click.
        TwitterDownloadFragment page = (TwitterDownloadFragment) activity.pagerAdapter.fragments.get(1);
        assertEquals(2, page.downloadAdapter.getItemCount());

        // Newest first: cell 0 is the picture.
        page.downloadList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // tvYes confirms the delete; idling runs the main-thread work that follows.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newer.exists());
        assertTrue(older.exists());
        List<DownloadTwitterFile> rows = db.getAllTwitterDownloadFile();
        assertEquals(1, rows.size());
        assertEquals(older.getAbsolutePath(), rows.get(0).filePath);
        assertEquals(1, page.downloadAdapter.getItemCount());
        // With one item left, the list stays visible.
        assertEquals(View.VISIBLE, page.downloadList.getVisibility());
    }
}
