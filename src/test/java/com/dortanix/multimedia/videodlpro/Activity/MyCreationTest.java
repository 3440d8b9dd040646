/*
 * Tests what the DP maker produces. Saving in DpMakerEditActivity writes a square PNG under the Dp
 * Maker folder, and MyCreationActivity lists files there. ShareActivity either deletes a creation
 * or sends it to another app. Each test ensures the stub server is started, installs the fake
 * phone's media store and grants image read access, and Glide is torn down after. Work that
 * finishes in the background is awaited with waitUntil, on the media scanner's saved paths or on
 * row counts.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import stubserver.StubServer;

/**
 * Native graphics mode draws real pixels, which the check on the saved bitmap's centre pixel
 * needs.
 */
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Relative path under external storage where DPs are saved; seeding a file here puts it in My
     * Creations.
     */
    static final String DP_FOLDER = "Pictures/VMate Video Downloader/Dp Maker/";
    Phone.Media store;

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted();
        store = Phone.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Glide outlives the test's looper; a load left in flight would hold the next test's same load. */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void editorSavesDpThatMyCreationsLists() throws Exception {
        // A status image outside the DP folder; My Creations later shows one item, the saved DP
        // only.
        store.addImage("Pictures/VMate Video Downloader/Status/story_1.png");
        // The DpMakerTest helpers build the editor intent for frame "Love/1.png" and pick a photo
        // into it.
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, DpMakerTest.editorIntent("Love/1.png")).setup().get();
        DpMakerTest.pickPhoto(editor);
        DpMakerEditActivity.saveButton.performClick();
        // Confirms the save dialog, which starts the write.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // The path reaches the media scanner once the file is written, so it serves as the signal
        // that saving is done.
        assertTrue(waitUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty()));
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The saved path is the failure message, so a wrong name shows where the file went.
        assertTrue(saved, saved.contains(DP_FOLDER + "IMG_") && saved.endsWith(".png"));
        Bitmap dp = BitmapFactory.decodeFile(saved);
        assertEquals(dp.getWidth(), dp.getHeight());
        // The centre pixel of the square output must be pure green.
        assertEquals(Color.GREEN, dp.getPixel(dp.getWidth() / 2, dp.getHeight() / 2));

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(1, creations.adapter.getItemCount());
        assertEquals(View.VISIBLE, creations.recyclerView.getVisibility());
    }

    @Test
    public void creationDeletedFromShareScreenLeavesMyCreations() throws Exception {
        store.addImage(DP_FOLDER + "IMG_20240101_101010.png");
        ActivityController<MyCreationActivity> creations = Robolectric.buildActivity(MyCreationActivity.class).setup();
        // Waits for the seeded creation's single row before tapping it.
        assertTrue(waitUntil(() -> creations.get().recyclerView.getChildCount() == 1));
        creations.get().recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(creations.get()).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();

        share.deleteButton.performClick();
        // Confirming the dialog deletes the file and finishes the share screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(share.isFinishing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), DP_FOLDER + "IMG_20240101_101010.png").exists());
        // Pausing and resuming makes My Creations look again, now finding no files and showing its
        // empty view.
        creations.pause().resume();
        assertEquals(View.VISIBLE, creations.get().emptyView.getVisibility());
    }

    @Test
    public void shareToWhatsappSendsTheDp() throws Exception {
        Uri dp = store.addImage(DP_FOLDER + "IMG_20240101_101010.png");
        // The path is passed as a content URI string, with IsForEdit set.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("IsForEdit", true).putExtra("path", dp.toString());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        // The share list has five targets; the first sends to com.whatsapp.
        assertTrue(waitUntil(() -> share.shareList.getChildCount() == 5));
        share.shareList.getChildAt(0).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The started intent is a chooser wrapping the actual send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertEquals(dp, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A DP that comes as a plain file path is shared as a content URI the other app can open. */
    @Test
    public void dpGivenAsFilePathIsSharedThroughTheProvider() throws Exception {
        store.addImage(DP_FOLDER + "IMG_20240101_101010.png");
        File dp = new File(Environment.getExternalStorageDirectory(), DP_FOLDER + "IMG_20240101_101010.png");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", dp.getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertTrue(waitUntil(() -> share.shareList.getChildCount() == 5));
        // The fifth target is used here; only the stream it sends is checked.
        share.shareList.getChildAt(4).performClick();

        Uri sent = shadowOf(share).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", sent.getScheme());
        // Opening the content URI gives the same byte count as the file, so the provider serves
        // that file.
        assertEquals(dp.length(), share.getContentResolver().openFileDescriptor(sent, "r").getStatSize());
    }
}
