/*
 * Drives the WhatsApp status page end to end on Robolectric. Each test lays out a status folder
 * through WaPhone, opens WhatsappMainActivity and waits for its first pager page to settle. It
 * then checks the grid, the preview that a tap launches, the saving of ticked statuses into media
 * rows, and the grant flow when folder access is missing or lost. The listing runs off the main
 * thread, so tests wait with Phone.waitUntil, or hold AsyncTask bodies in a list and run them at a
 * chosen moment where timing matters. The receiver-flag validation property is set before each
 * test and cleared after it, and the video test turns it off early.
 */
package app.status;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.Activity.WhatsappMainActivity;
import com.dortanix.multimedia.videodlpro.Activity.WhatsappPreviewActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Native graphics mode makes Bitmap encoding and decoding real, which the pixel, size and PNG
 * checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WaPhone.RealImagesMedia.class)
public class WhatsappRecentStatusFragmentTest {
    /**
     * Created anew before every test, so status files and media rows from one test do not carry
     * into the next.
     */
    private WaPhone phone;

    @Before
    public void setUp() {
        phone = new WaPhone();
        // As on Android 14 for an app targeting 34: a receiver registered without an export flag throws.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
    }

    @After
    public void stopGlide() {
        // Resets Glide's static instance so that an image load begun in this test cannot carry
        // into the next one.
        Glide.tearDown();
        // Clearing here also covers the video test, which clears the property early; clearing a
        // property that is already absent does nothing.
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    /**
     * Builds a small real JPEG: an 8x6 bitmap filled with one opaque colour whose green byte is
     * 0x7D, compressed at quality 90. Tests can then check that the size ratio and the colour
     * survive the trip to the preview or the gallery.
     */
    static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the WhatsApp screen and runs its loading until the status page settles. */
    private WhatsappRecentStatusFragment open() throws InterruptedException {
        WhatsappMainActivity activity = Robolectric.buildActivity(WhatsappMainActivity.class).setup().get();
        WhatsappRecentStatusFragment page = (WhatsappRecentStatusFragment) activity.pagerAdapter.fragments.get(0);
        // The page counts as settled when its view exists, the loader is no longer visible and the
        // grid, the empty page or the grant button is shown; these three cover the granted, empty
        // and no-access outcomes. The wait's result is not checked here, so a page that never
        // settles shows up in the caller's assertions.
        waitUntil(() -> page.getView() != null && page.loaderLayout.getVisibility() != View.VISIBLE
                && (page.statusGrid.isShown() || page.emptyLayout.isShown() || page.accessButton.isShown()));
        return page;
    }

    @Test
    public void grantedFolderListsImagesAndVideosNewestFirst() throws Exception {
        phone.granted();
        // The third argument sets the order: v1 at 2_000_000 is expected at index 0 ahead of a1 at
        // 1_000_000. The .nomedia entry is the newest of all but must not be listed, which leaves
        // a count of 2.
        phone.status("a1.jpg", jpeg(), 1_000_000L);
        phone.status("v1.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 2_000_000L);
        phone.status(".nomedia", new byte[0], 3_000_000L);

        WhatsappRecentStatusFragment page = open();

        assertEquals(View.VISIBLE, page.statusGrid.getVisibility());
        assertEquals(View.GONE, page.accessButton.getVisibility());
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(WaPhone.docUri("v1.mp4"), page.statuses.get(0).path);
        assertEquals(WaPhone.docUri("a1.jpg"), page.statuses.get(1).path);
        ViewGroup grid = page.statusGrid;
        // Cell 0 is the video and shows the play badge; cell 1, the image, hides it.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.play).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.play).getVisibility());
    }

    @Test
    public void tappingAStatusOpensItInThePreview() throws Exception {
        phone.granted();
        phone.status("a1.jpg", jpeg(), 1_000_000L);
        WhatsappRecentStatusFragment page = open();

        // Idling the main looper lets the click's posted work reach startActivity before the
        // started intent is read.
        page.statusGrid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(WhatsappPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(WaPhone.docUri("a1.jpg"), preview.getStringExtra("image"));
        // The preview shows the status picture.
        ImageView image = Robolectric.buildActivity(WhatsappPreviewActivity.class, preview).setup().get().previewImage;
        // Glide decodes off the main thread, so the drawable only appears after a wait.
        assertTrue(waitUntil(() -> image.getDrawable() instanceof BitmapDrawable));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Cross-multiplied ratio check: an 8x6 source shown at any scale, say 16x12, gives 16*6 =
        // 12*8 = 96. The preview must keep the picture's shape without needing its exact size.
        assertEquals(shown.getWidth() * 6, shown.getHeight() * 8);
        // The centre pixel's green channel must equal the 0x7D in jpeg()'s fill, which shows that
        // the status's own pixels reached the preview.
        assertEquals(0x7D, Color.green(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    @Test
    public void tappingAVideoStatusPlaysItsFileInThePreview() throws Exception {
        phone.granted();
        // A real clip from the test resources, because ExoPlayer has to read the file before it
        // reaches the ready state and reports a duration.
        phone.status("v1.mp4", Files.readAllBytes(Paths.get("src/test/resources/status.mp4")), 1_000_000L);
        WhatsappRecentStatusFragment page = open();

        page.statusGrid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(page.requireActivity()).getNextStartedActivity();
        // ExoPlayer's receiver of the system's network broadcast needs no flag on a phone; Robolectric asks one.
        System.clearProperty("robolectric.validateReceiverExportFlags");
        ExoPlayer player = Robolectric.buildActivity(WhatsappPreviewActivity.class, preview).setup().get().player;

        // Ready with the clip's one second only once ExoPlayer's threads have read the file.
        assertTrue(waitUntil(() -> player.getPlaybackState() == Player.STATE_READY));
        assertEquals(1000, player.getDuration());
    }

    @Test
    public void backFromTheStatusPageLeavesTheScreen() throws Exception {
        // No access is granted here, so open() settles on the grant button; back from that state
        // must still finish the activity.
        WhatsappRecentStatusFragment page = open();
        page.requireActivity().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.requireActivity().isFinishing());
    }

    /**
     * Ticks the checkbox in each listed grid cell, taps download, confirms with the dialog's Yes
     * and idles the main looper. Cell numbers follow the newest-first order, so with statuses at
     * 1_000_000 and 2_000_000, cell 0 is the newer one.
     */
    private static void tick(WhatsappRecentStatusFragment page, int... cells) {
        for (int cell : cells) {
            page.statusGrid.getChildAt(cell).findViewById(R.id.checkbox).performClick();
        }
        page.downloadButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savingTickedStatusesCopiesThemToTheGallery() throws Exception {
        phone.granted();
        phone.status("a1.jpg", jpeg(), 1_000_000L);
        // Twelve raw bytes are enough for the video because the copy is compared byte for byte,
        // not played.
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        phone.status("v1.mp4", video, 2_000_000L);
        WhatsappRecentStatusFragment page = open();

        tick(page, 0, 1);

        ContentValues image = phone.media.rows("images").get(0);
        assertEquals("Pictures/ Whatsapp Status Saver/Images/", image.getAsString("relative_path"));
        byte[] png = Files.readAllBytes(phone.media.file(image).toPath());
        // Offsets 1 to 3 of a PNG file spell PNG, so the saved picture was written as PNG rather
        // than copied as the source JPEG. The decode then confirms that the 8-pixel width
        // survived.
        assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(8, saved.getWidth());
        ContentValues copy = phone.media.rows("video").get(0);
        assertEquals("Pictures/ Whatsapp Status Saver/Videos/", copy.getAsString("relative_path"));
        // Videos, unlike pictures, must arrive unchanged under the Videos folder.
        assertArrayEquals(video, Files.readAllBytes(phone.media.file(copy).toPath()));
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        // A finished save clears the selection and hides the action bar.
        assertTrue(page.selectedStatuses.isEmpty());
        assertEquals(View.GONE, page.actionLayout.getVisibility());
    }

    @Test
    public void statusGoneBeforeSavingReportsErrorAndStillSavesTheRest() throws Exception {
        phone.granted();
        phone.status("a1.jpg", jpeg(), 1_000_000L);
        phone.status("a2.jpg", jpeg(), 2_000_000L);
        WhatsappRecentStatusFragment page = open();
        // WhatsApp drops statuses after a day, so a listed one can be gone when the user saves.
        new File(phone.statusDir, "a2.jpg").delete();

        // Both cells are ticked after the deletion, so the save meets a missing file for the newer
        // status at cell 0 and must go on to the older one.
        tick(page, 0, 1);

        // One image row means a1 was still saved. Index 1 of statuses is a1 under newest-first
        // order, and its tick is cleared even though another item in the batch failed.
        assertEquals(1, phone.media.rows("images").size());
        assertEquals("Could not save the status", ShadowToast.getTextOfLatestToast());
        assertFalse(page.statuses.get(1).selected);
    }

    @Test
    public void withoutAccessTheGrantButtonOpensTheFolderPickerAndThePickListsStatuses() throws Exception {
        // There is no granted() call, so the page starts without folder access even though a
        // status file exists.
        phone.status("a1.jpg", jpeg(), 1_000_000L);
        WhatsappRecentStatusFragment page = open();
        assertEquals(View.VISIBLE, page.accessButton.getVisibility());

        // Without WhatsApp installed the tap does nothing.
        page.accessButton.performClick();
        ShadowActivity screen = shadowOf(page.requireActivity());
        // Nothing is started for a result, which is how the no-op tap shows.
        assertNull(screen.getNextStartedActivityForResult());

        // With a primary emulated volume registered and a package named com.whatsapp installed,
        // the same tap must start the system folder picker.
        StorageManager storage = page.requireActivity().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(),
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(page.requireActivity().getPackageManager()).installPackage(whatsapp);
        page.accessButton.performClick();
        Intent picker = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker opens at the .Statuses folder inside WhatsApp's media folder on primary
        // storage, given as an encoded document URI.
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses",
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());

        // Handing back the tree URI as the picker's result must both store it and start a listing.
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(WaPhone.TREE));
        waitUntil(() -> page.statusGrid.isShown());
        // The picked tree is persisted in the wa_data preferences under wa_tree_uri; the empty
        // default would only be returned if nothing had been stored.
        assertEquals(WaPhone.TREE.toString(), page.requireActivity().getSharedPreferences("wa_data", 0).getString("wa_tree_uri", ""));
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(View.GONE, page.accessButton.getVisibility());
    }

    @Test
    public void storedFolderNoLongerThereShowsTheGrantButtonAgain() throws Exception {
        phone.granted();
        // Deletes the status folder itself after granting. The folder is empty here, so
        // File.delete succeeds, and the stored grant now points at a folder that is gone.
        phone.statusDir.delete();

        WhatsappRecentStatusFragment page = open();

        assertEquals(View.VISIBLE, page.accessButton.getVisibility());
        assertEquals(View.GONE, page.statusGrid.getVisibility());
    }

    @Test
    public void folderGoneBeforeTheListingRunsShowsTheGrantButtonAgain() throws Exception {
        phone.granted();
        phone.status("a1.jpg", jpeg(), 1_000_000L);
        List<Runnable> listings = new ArrayList<>();
        // AsyncTask bodies are queued in the list instead of run, so the activity comes up with
        // its listing still pending.
        ShadowPausedAsyncTask.overrideExecutor(listings::add);
        WhatsappMainActivity activity = Robolectric.buildActivity(WhatsappMainActivity.class).setup().get();
        WhatsappRecentStatusFragment page = (WhatsappRecentStatusFragment) activity.pagerAdapter.fragments.get(0);
        // The file goes first because File.delete only removes an empty directory.
        new File(phone.statusDir, "a1.jpg").delete();
        phone.statusDir.delete();

        // Running the held listing now makes it meet a missing folder, which must fall back to the
        // grant button rather than to an empty grid.
        listings.forEach(Runnable::run);

        assertTrue(waitUntil(() -> page.accessButton.isShown()));
        assertEquals(View.GONE, page.statusGrid.getVisibility());
    }

    @Test
    public void grantedFolderWithoutStatusesShowsTheEmptyPage() throws Exception {
        phone.granted();
        // A lone .nomedia file is not a status, so the granted folder counts as empty and the
        // empty page is shown, not the grant button.
        phone.status(".nomedia", new byte[0], 1_000_000L);

        WhatsappRecentStatusFragment page = open();

        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.accessButton.getVisibility());
        assertEquals(View.GONE, page.statusGrid.getVisibility());
    }
}
