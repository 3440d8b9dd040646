/*
 * Checks the caption screens against the bundled database. The setup copies the database the way
 * the splash screen does. The tests then open the category list, follow a category into its
 * captions, copy a caption to the clipboard and check which rows show the list ad.
 * SplashActivity.adVisibility is static and read by the list screen, so each test starts from the
 * value the setup assigns.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static com.dortanix.multimedia.videodlpro.Phone.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The caption screens over src/main/assets/captions.db. */
@RunWith(RobolectricTestRunner.class)
public class CaptionTest {

    @Before
    public void prepareAsSplashDoes() {
        // The list ad spacing the shipped config gives (native.list_native).
        SplashActivity.adVisibility = "4";
        // The splash is only built, not set up, so none of its lifecycle runs; its
        // DatabaseCopyTask is started directly to put the database in place before any caption
        // screen opens.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.new DatabaseCopyTask().execute(new String[0]);
    }

    /**
     * Opens one category's captions directly through the caption_category extra, skipping the
     * category list.
     */
    private static CaptionCategoryDetailsActivity openCategory(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptionCategoryDetailsActivity.class)
                .putExtra("caption_category", name);
        return Robolectric.buildActivity(CaptionCategoryDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesListFromTheDatabaseAndOneOpensItsCaptions() {
        CaptionActivity captions = Robolectric.buildActivity(CaptionActivity.class).setup().get();
        // The database holds four categories; Friendship sits at position 1 and lists three
        // captions.
        assertEquals(4, captions.rcv_captionCategory.getAdapter().getItemCount());
        View friendship = row(captions.rcv_captionCategory, 1);
        assertEquals("2", ((TextView) friendship.findViewById(R.id.number)).getText().toString());
        assertEquals("Friendship", ((TextView) friendship.findViewById(R.id.title)).getText().toString());

        friendship.performClick();
        // Idling lets the click's posted work start the details screen before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(captions).getNextStartedActivity();
        CaptionCategoryDetailsActivity details = Robolectric.buildActivity(CaptionCategoryDetailsActivity.class, next).setup().get();
        assertEquals("Friendship", details.tv_categoryName.getText().toString());
        assertEquals(3, details.rcv_caption.getAdapter().getItemCount());
        assertEquals("Friends who laugh together stay together.",
                ((TextView) row(details.rcv_caption, 0).findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void copyPutsTheCaptionOnTheClipboard() {
        CaptionCategoryDetailsActivity details = openCategory("Travel");
        // The copy button in row 1 of Travel must place that row's caption as the clip's first
        // item.
        row(details.rcv_caption, 1).findViewById(R.id.iv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Not all who wander are lost.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void everyFourthRowHoldsTheListAdAndZeroTurnsItOff() {
        CaptionActivity captions = Robolectric.buildActivity(CaptionActivity.class).setup().get();
        // With a spacing of 4, the ad shows at position 3, the fourth row, and stays hidden at
        // position 2.
        assertEquals(View.GONE, row(captions.rcv_captionCategory, 2).findViewById(R.id.iv_ad).getVisibility());
        assertEquals(View.VISIBLE, row(captions.rcv_captionCategory, 3).findViewById(R.id.iv_ad).getVisibility());

        // Zero turns the ad off everywhere. The @Before sets 4 again, so this change does not
        // reach other tests.
        SplashActivity.adVisibility = "0";
        CaptionActivity noAds = Robolectric.buildActivity(CaptionActivity.class).setup().get();
        assertEquals(View.GONE, row(noAds.rcv_captionCategory, 3).findViewById(R.id.iv_ad).getVisibility());
    }
}
