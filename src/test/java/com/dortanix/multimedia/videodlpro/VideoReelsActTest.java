/*
 * Checks VideoReelsAct as reached from Home: its pager has one page per video saved in MediaStore,
 * a swipe turns to the next page, and VideoPreparedListener re-scales a page's VideoView for each
 * video's size. openReels taps Home's button and builds the reels activity from the intent it
 * started. save inserts MediaStore rows the way the downloaders file them, and playing supplies a
 * MediaPlayer that reports fixed video dimensions. Each test installs Phone and grants
 * READ_MEDIA_VIDEO first, so the videos can be read.
 */
package com.dortanix.multimedia.videodlpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoReelsActTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home → "Video reels", as a user who granted media access, and the reels' pager. */
    private ViewPager2 openReels() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.img_videoreels).performClick();
        // Waits for the started activity instead of reading it right after the click, because the
        // start may come later than the click itself.
        assertTrue(Phone.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(VideoReelsAct.class, shadowOf(home).getNextStartedActivity()).setup().get().findViewById(R.id.MainViewPager);
    }

    /** Adds a video to MediaStore as the downloaders do. */
    private void save(String site, String name) {
        ContentValues values = new ContentValues();
        // Each site's videos go into their own subfolder of Movies, under the folder the
        // downloaders use.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/VMate Video Downloader/" + site);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // Only a MediaStore row is inserted; no video bytes are written, and the page count needs
        // no more than that.
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void savedVideosAreThePagesAndASwipeTurnsToTheNext() throws Exception {
        Phone.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // Before any save the pager is empty, which also checks that the screen opens with no
        // videos.
        assertEquals(0, openReels().getAdapter().getItemCount());

        save("Instagram", "1734000000001.mp4");
        save("Facebook", "1734000000002.mp4");
        ViewPager2 reels = openReels();
        assertEquals(2, reels.getAdapter().getItemCount());
        // A drag of minus 60% of the pager's height moves toward the next page; the current item
        // is waited for because the pager settles after the drag ends.
        reels.beginFakeDrag();
        reels.fakeDragBy(-reels.getHeight() * 0.6f);
        reels.endFakeDrag();
        assertTrue(Phone.waitUntil(() -> reels.getCurrentItem() == 1));
    }

    /** A player of a video of the given size. */
    private static MediaPlayer playing(int width, int height) {
        // Overrides only the size getters and makes start() do nothing, so onPrepared sees the
        // given dimensions without playing anything.
        return new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return width;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }

            @Override
            public void start() {
            }
        };
    }

    @Test
    public void aPageFitsEachNewVideoAfresh() throws Exception {
        Phone.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        save("Instagram", "1734000000003.mp4");
        // ViewPager2's first child is its internal RecyclerView, and the holder at position 0 is
        // the page for the one saved video.
        RecyclerView pages = (RecyclerView) openReels().getChildAt(0);
        VideoReelsAct.VideoPagerAdapter.VideoViewHolder page = (VideoReelsAct.VideoPagerAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(0);
        // A wide video is widened to fill the page; the tall one bound next is only heightened.
        new VideoPreparedListener(page).onPrepared(playing(4000, 1000));
        // The same page is prepared twice. A scaleX back at 1 after the tall video shows that the
        // widening from the wide one was undone, not kept.
        new VideoPreparedListener(page).onPrepared(playing(100, 4000));
        assertEquals(1f, page.videoView.getScaleX(), 0.001f);
        assertTrue(page.videoView.getScaleY() > 1f);
    }
}
