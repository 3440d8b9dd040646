package com.dortanix.multimedia.videodlpro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;

import java.nio.file.Files;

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
    static final String LOVE = "{\"name\":\"Love\",\"path\":\"Love\",\"images\":[\"1.png\",\"2.png\"]}";
    static final String ALL = "[" + LOVE + ",{\"name\":\"Birthday\",\"path\":\"Birthday\",\"images\":[\"1.png\"]}]";

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    @After
    public void restoreData() {
        System.clearProperty("stubserver.data");
    }

    /** The editor as a tapped Love frame opens it (EditImageAction's extras). */
    static Intent editorIntent(String image) {
        return new Intent(RuntimeEnvironment.getApplication(), DpMakerEditActivity.class).putExtra("image", image)
                .putExtra("categoryname", "Love").putExtra("imagelist", LOVE).putExtra("item", ALL);
    }

    static DpMakerFramesActivity framesLoaded() throws Exception {
        DpMakerFramesActivity frames = Robolectric.buildActivity(DpMakerFramesActivity.class).setup().get();
        assertTrue(Idle.until(() -> grid(frames, 0) != null && grid(frames, 0).getChildCount() > 0));
        return frames;
    }

    /** The frame grid of the page for category i. */
    static RecyclerView grid(DpMakerFramesActivity frames, int i) {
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
        assertTrue(Idle.until(() -> grid(frames, 0) != null && grid(frames, 0).getChildCount() == 2));

        RecyclerView tabs = frames.categoryRecycler;
        assertEquals(2, tabs.getChildCount());
        assertEquals("Love", ((TextView) tabs.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertTrue(Idle.until(() -> frames.vpPager.getCurrentItem() == 1 && frames.categoryAdapter.selectedPosition == 1));
        assertEquals(1, grid(frames, 1).getAdapter().getItemCount());
    }

    @Test
    public void tappingFrameOpensEditorWithIt() throws Exception {
        DpMakerFramesActivity frames = framesLoaded();
        grid(frames, 0).getChildAt(1).performClick();
        Intent next = shadowOf(frames).getNextStartedActivity();
        assertEquals("Love/2.png", next.getStringExtra("image"));

        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, next).setup().get();
        assertTrue(Idle.until(() -> DpMakerEditActivity.progressBar.getVisibility() == View.GONE));
        assertTrue(DpMakerEditActivity.editImageView.getDrawable() != null);
        assertEquals(2, editor.frameRecycler.getAdapter().getItemCount());
    }

    @Test
    public void editorCategoryTapSwapsFramesAndFrameTapLoadsIt() throws Exception {
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        Idle.until(() -> editor.categoryRecycler.getChildCount() == 2);
        editor.categoryRecycler.getChildAt(1).performClick();
        assertTrue(Idle.until(() -> editor.frameRecycler.getChildCount() == 1));
        assertEquals(1, editor.categoryAdapter.selectedPosition);

        editor.frameRecycler.getChildAt(0).performClick();
        assertEquals("Birthday/1.png", editor.imageUrl);
        assertTrue(Idle.until(() -> DpMakerEditActivity.progressBar.getVisibility() == View.GONE));
    }

    @Test
    public void saveWithoutPhotoAsksForOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        DpMakerEditActivity editor = Robolectric.buildActivity(DpMakerEditActivity.class, editorIntent("Love/1.png")).setup().get();
        editor.saveButton.performClick();
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void framesHostDownHidesSpinnerAndSaysSo() throws Exception {
        System.setProperty("stubserver.data", Files.createTempDirectory("nodata").toString());
        DpMakerFramesActivity frames = Robolectric.buildActivity(DpMakerFramesActivity.class).setup().get();
        assertTrue(Idle.until(() -> frames.progressBar.getVisibility() == View.GONE));
        assertEquals("Frames could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(0, frames.categories.size());
    }
}
