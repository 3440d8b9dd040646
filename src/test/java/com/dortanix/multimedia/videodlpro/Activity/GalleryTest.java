/*
 * Tests the gallery pick-and-crop path. The folders screen lists folders built from images in the
 * fake media store, and a tapped folder starts FolderImagesActivity for a result. A tapped image
 * there starts UCropActivity with request code 444, and the crop result is handed back through
 * both screens as activity results. Phone.install sets up the store before each test, and Glide is
 * torn down after each one. Lists fill asynchronously, so every row count is awaited with
 * waitUntil before a row is tapped.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** Glide outlives the test's looper; a load left in flight would hold the next test's same load. */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /**
     * Fresh fake media store for each test; images added here are what the gallery lists.
     */
    Phone.Media store;
    /**
     * Kept in a field so a test can pass the folder screen's result back to the same gallery
     * instance that opened it.
     */
    MainGalleryActivity gallery;

    @Before
    public void setUp() {
        store = Phone.install();
    }

    /** Opens the gallery and taps its first folder; returns the intent that opened the folder. */
    Intent openFirstFolder(int folders) throws Exception {
        gallery = Robolectric.buildActivity(MainGalleryActivity.class).setup().get();
        // Waiting for the expected row count means the first row exists and is laid out before it
        // is clicked.
        assertTrue(waitUntil(() -> gallery.recyclerView.getChildCount() == folders));
        gallery.recyclerView.getChildAt(0).performClick();
        // The folder screen is started for a result, which is how the crop result later reaches
        // the gallery.
        return shadowOf(gallery).getNextStartedActivityForResult().intent;
    }

    @Test
    public void galleryListsFoldersAndFolderListsItsImages() throws Exception {
        store.addImage("DCIM/Camera/IMG_1.png");
        store.addImage("DCIM/Camera/IMG_2.png");
        store.addImage("Pictures/Screenshots/S_1.png");
        // Three images in two relative paths give two folders, so the helper waits for two rows
        // before tapping.
        Intent open = openFirstFolder(2);
        View camera = gallery.recyclerView.getChildAt(0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.tvFolderName)).getText().toString());
        // Both images under DCIM/Camera are counted on the Camera row, shown as "2 photos".
        assertEquals("2 photos", ((TextView) camera.findViewById(R.id.tvImage)).getText().toString());

        FolderImagesActivity folder = Robolectric.buildActivity(FolderImagesActivity.class, open).setup().get();
        assertEquals("Camera", folder.tvTitle.getText().toString());
        assertTrue(waitUntil(() -> folder.imagesRecycler.getChildCount() == 2));
    }

    @Test
    public void croppedPhotoGoesBackThroughTheGallery() throws Exception {
        Uri image = store.addImage("DCIM/Camera/IMG_1.png");
        Intent open = openFirstFolder(1);
        FolderImagesActivity folder = Robolectric.buildActivity(FolderImagesActivity.class, open).setup().get();
        assertTrue(waitUntil(() -> folder.imagesRecycler.getChildCount() == 1));
        folder.imagesRecycler.getChildAt(0).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(folder).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Request code 444 is how the folder screen knows the result came from the crop.
        assertEquals(444, crop.requestCode);
        assertEquals(image, crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));

        // The crop output goes to temp.png in the folder screen's cache directory.
        Uri cropped = Uri.fromFile(new File(folder.getCacheDir(), "temp.png"));
        assertEquals(cropped, crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        // A RESULT_OK carrying the output URI makes the folder screen finish with its own result.
        shadowOf(folder).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        assertTrue(folder.isFinishing());
        // The intent that opened the folder is passed as the request, so Robolectric can match it
        // to the gallery's pending result.
        shadowOf(gallery).receiveResult(open, Activity.RESULT_OK, shadowOf(folder).getResultIntent());
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The gallery finishes with the cropped URI as a string under "selectedpath".
        assertEquals(cropped.toString(), shadowOf(gallery).getResultIntent().getStringExtra("selectedpath"));
    }

    @Test
    public void cropErrorShowsItsMessageAndStays() throws Exception {
        store.addImage("DCIM/Camera/IMG_1.png");
        FolderImagesActivity folder = Robolectric.buildActivity(FolderImagesActivity.class, openFirstFolder(1)).setup().get();
        assertTrue(waitUntil(() -> folder.imagesRecycler.getChildCount() == 1));
        folder.imagesRecycler.getChildAt(0).performClick();
        Intent crop = shadowOf(folder).getNextStartedActivityForResult().intent;
        // Result code 96 with a throwable under the uCrop error key; the folder screen shows the
        // throwable's message as a toast.
        shadowOf(folder).receiveResult(crop, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new IllegalStateException("Image is too small")));
        assertEquals("Image is too small", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.isFinishing());
    }

    @Test
    public void phoneWithoutImagesShowsEmptyGallery() throws Exception {
        gallery = Robolectric.buildActivity(MainGalleryActivity.class).setup().get();
        // The progress bar turning GONE marks the end of the load, after which the empty state is
        // checked.
        assertTrue(waitUntil(() -> gallery.progressBar.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, gallery.emptyImageView.getVisibility());
        assertEquals(View.GONE, gallery.recyclerView.getVisibility());
    }
}
