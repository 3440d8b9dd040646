/*
 * Tests the DP maker flow against a stub server: the home tile opens the frames screen, its
 * category tabs page through frame grids, and a frame tap opens the editor. The editor is then
 * driven through its controls: picking a photo from the gallery result, flipping, rotating, taking
 * crop results, previewing on three social tabs, and confirming before leaving. Several editor
 * views are static fields on DpMakerEditActivity and are reached through the class.
 * ServerData.change() in one test breaks frame loading, and tearDown restores it after every test.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.ServerData;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.status.CategoryFragment;
import stubserver.StubServer;

/** A phone-sized screen: the editor's frame grid sits below a 300dp preview. */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class DpMakerTest {
    /**
     * Love lists two images and Birthday one, and ALL wraps both. Editor tests therefore expect
     * two frames for Love and one after switching to Birthday.
     */
    static final String LOVE = "{\"name\":\"Love\",\"path\":\"Love\",\"images\":[\"1.png\",\"2.png\"]}";
    static final String ALL = "[" + LOVE + ",{\"name\":\"Birthday\",\"path\":\"Birthday\",\"images\":[\"1.png\"]}]";

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    /** Also ends Glide, which outlives the test's looper: a load left in flight would hold the next test's same load. */
    @After
    public void tearDown() throws Exception {
        // Undoes any ServerData.change() a test made.
        ServerData.restore();
        Glide.tearDown();
    }

    /** The editor as a tapped Love frame opens it (EditImageAction's extras). */
    static Intent editorIntent(String image) {
        // The image extra is the frame's path, the category folder and then the file name, the
        // same form the frame-tap test reads back.
        return new Intent(RuntimeEnvironment.getApplication(), DpMakerEditActivity.class).putExtra("image", image)
                .putExtra("categoryname", "Love").putExtra("imagelist", LOVE).putExtra("item", ALL);
    }

    /** Picks a green photo in the gallery (its result: the crop uCrop left in the cache) and waits until it shows. */
    static void pickPhoto(DpMakerEditActivity editor) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The photo is a 50x50 solid green PNG written as temp.png in the editor's cache, the same
        // name cropResultShowsThePhoto uses.
        File photo = new File(editor.getCacheDir(), "temp.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            green.eraseColor(Color.GREEN);
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DpMakerEditActivity.galleryButton.performClick();
        // The gallery must be started for a result. Its reply carries the photo as a file URI in
        // selectedpath, and the wait covers the image load that follows.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MainGalleryActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedpath", Uri.fromFile(photo).toString()));
        assertTrue(waitUntil(() -> editor.selectedPhoto.getDrawable() != null));
    }

    /** The frame grid of the page for category i. */
    static RecyclerView grid(DpMakerFramesActivity frames, int i) {
        // Each fragment is cast to CategoryFragment, and only pages whose view exists are matched
        // to categories.get(i) by name. Until that page is created the method returns null, which
        // is why callers test for null inside waitUntil.
        for (Fragment fragment : frames.getSupportFragmentManager().getFragments()) {
            CategoryFragment page = (CategoryFragment) fragment;
            if (page.getView() != null && page.category.getName().equals(frames.categories.get(i).getName())) {
                return page.getView().findViewById(R.id.rcvFrame);
            }
        }
        return null;
    }

    @Test
    public void homeTileOpensFrameCategoriesAsTabsWithTheirFrames() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.llDpMaker).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        DpMakerFramesActivity frames = Robolectric.buildActivity(DpMakerFramesActivity.class, next).setup().get();
        // The first page's grid must show two frames before the tabs are checked.
        assertTrue(waitUntil(() -> grid(frames, 0) != null && grid(frames, 0).getChildCount() == 2));

        RecyclerView tabs = frames.categoryRecycler;
        // There are two category tabs; tapping the second must move both the pager and the tab
        // adapter's selected position to 1.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Love", ((TextView) tabs.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertTrue(waitUntil(() -> frames.vpPager.getCurrentItem() == 1 && frames.categoryAdapter.selectedPosition == 1));
        // The second category's page lists one frame.
        assertEquals(1, grid(frames, 1).getAdapter().getItemCount());
    }

    @Test
    public void tappingFrameOpensEditorWithIt() throws Exception {
        DpMakerFramesActivity frames = Robolectric.buildActivity(DpMakerFramesActivity.class).setup().get();
        assertTrue(waitUntil(() -> grid(frames, 0) != null && grid(frames, 0).getChildCount() == 2));
        // Tapping the second cell of the first category passes Love/2.png, folder and file name
        // joined by a slash.
        grid(frames, 0).getChildAt(1).performClick();
        Intent next = shadowOf(frames).getNextStartedActivity();
        assertEquals("Love/2.png", next.getStringExtra("image"));

        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, next).setup().get();
        // The frame loads asynchronously; once the spinner hides, the frame image must be set.
        assertTrue(waitUntil(() -> DpMakerEditActivity.progressBar.getVisibility() == View.GONE));
        assertTrue(DpMakerEditActivity.editImageView.getDrawable() != null);
        // The editor's frame strip shows the two frames of its category.
        assertEquals(2, editor.frameRecycler.getAdapter().getItemCount());
    }

    @Test
    public void editorCategoryTapSwapsFramesAndFrameTapLoadsIt() throws Exception {
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        // Waits for both category chips, then taps the second; the frame strip must switch to that
        // category's single frame and mark position 1 as selected.
        assertTrue(waitUntil(() -> editor.categoryRecycler.getChildCount() == 2));
        editor.categoryRecycler.getChildAt(1).performClick();
        assertTrue(waitUntil(() -> editor.frameRecycler.getChildCount() == 1));
        assertEquals(1, editor.categoryAdapter.selectedPosition);

        editor.frameRecycler.getChildAt(0).performClick();
        // A frame tap sets imageUrl to the new frame's path at once, before its load finishes.
        assertEquals("Birthday/1.png", editor.imageUrl);
        assertTrue(waitUntil(() -> DpMakerEditActivity.progressBar.getVisibility() == View.GONE));
    }

    @Test
    public void toolsAndSaveWaitForAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        // With no photo picked, preview only shows a toast and starts nothing.
        editor.previewButton.performClick();
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Without a photo, the flip tool keeps its panel hidden, and save shows the same toast
        // instead of opening a dialog.
        editor.flipLayout.performClick();
        assertEquals(View.GONE, editor.flipPanel.getVisibility());
        DpMakerEditActivity.saveButton.performClick();
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void flipMirrorsPhotoAndRotateTurnsFrame() throws Exception {
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        pickPhoto(editor);
        editor.flipLayout.performClick();
        assertEquals(View.VISIBLE, editor.flipPanel.getVisibility());
        // Opening the flip panel hides the frame strip.
        assertEquals(View.GONE, editor.frameRecycler.getVisibility());
        // Each tap on horizontal toggles the photo's Y rotation between 180 and 0 degrees;
        // vertical turns its X rotation to 180.
        editor.horizontalText.performClick();
        assertEquals(180f, editor.selectedPhoto.getRotationY(), 0f);
        editor.horizontalText.performClick();
        assertEquals(0f, editor.selectedPhoto.getRotationY(), 0f);
        editor.verticalText.performClick();
        assertEquals(180f, editor.selectedPhoto.getRotationX(), 0f);

        editor.rotateLayout.performClick();
        assertEquals(View.VISIBLE, editor.rotatePanel.getVisibility());
        // Rotation applies to the frame view, editImageView, not to the photo, and the seek bar
        // value is echoed as text: 45 gives 45 degrees and "45".
        editor.rotateSeekBar.setProgress(45);
        assertEquals(45f, DpMakerEditActivity.editImageView.getRotation(), 0f);
        assertEquals("45", editor.seekValueText.getText().toString());
    }

    /** A crop handed back under either of the editor's crop request codes shows as the photo. */
    @Test
    public void cropResultShowsThePhoto() throws Exception {
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        File crop = new File(editor.getCacheDir(), "temp.png");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 333 carries the crop as the intent's data URI.
        editor.onActivityResult(333, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(crop)));
        assertTrue(waitUntil(() -> editor.selectedPhoto.getDrawable() != null));
        // Clearing the photo makes the second wait prove that the 444 result, which carries the
        // crop under uCrop's output-URI extra, also shows it.
        editor.selectedPhoto.setImageDrawable(null);
        editor.onActivityResult(444, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(crop)));
        assertTrue(waitUntil(() -> editor.selectedPhoto.getDrawable() != null));
    }

    @Test
    public void previewShowsTheEditOnEveryTab() throws Exception {
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/2.png")).setup().get();
        pickPhoto(editor);
        // The horizontal flip gives the photo a Y rotation of 180 and the seek bar turns the frame
        // 30 degrees; the preview must carry both onto every tab.
        editor.flipLayout.performClick();
        editor.horizontalText.performClick();
        editor.rotateLayout.performClick();
        editor.rotateSeekBar.setProgress(30);
        editor.previewButton.performClick();
        PreviewMainActivity preview = Robolectric.buildActivity(PreviewMainActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Waiting for the WhatsApp border view makes sure the preview layout is inflated before
        // the views of each tab are looked up.
        assertTrue(waitUntil(() -> preview.findViewById(R.id.ivWhatappBorder) != null));
        // Pairs of photo and frame view ids for the Instagram, Facebook and WhatsApp tabs.
        int[][] tabs = {{R.id.ivInstaPreview, R.id.ivInstagramBorder}, {R.id.ivFacebookPreview, R.id.ivFaceBookBorder}, {R.id.ivWhatappPreview, R.id.ivWhatappBorder}};
        for (int[] tab : tabs) {
            ImageView photo = preview.findViewById(tab[0]), frame = preview.findViewById(tab[1]);
            assertTrue(waitUntil(() -> photo.getDrawable() != null && frame.getDrawable() != null));
            assertEquals(180f, photo.getRotationY(), 0f);
            assertEquals(30f, frame.getRotation(), 0f);
        }
    }

    @Test
    public void backAsksBeforeDiscardingTheEdit() throws Exception {
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        // The back button and system back both open the confirm dialog; No keeps the editor open
        // and Yes finishes it.
        DpMakerEditActivity.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void framesHostDownHidesSpinnerAndSaysSo() throws Exception {
        // After ServerData.change(), frame loading must fail visibly: the spinner hides, a toast
        // appears and no categories are listed.
        ServerData.change();
        DpMakerFramesActivity frames = Robolectric.buildActivity(DpMakerFramesActivity.class).setup().get();
        assertTrue(waitUntil(() -> frames.progressBar.getVisibility() == View.GONE));
        assertEquals("Frames could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(0, frames.categories.size());
    }
}
