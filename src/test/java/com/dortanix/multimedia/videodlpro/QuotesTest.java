/*
 * Exercises the quote categories list and a category's quote screen: the list's size and labels,
 * and opening a category either from the intent the tapped row starts or from a "count" extra. It
 * also covers the copy, share and WhatsApp buttons on a quote row. Rows are fetched through
 * Phone.row, and adVisibility is set before each test because the list spaces its ads by it.
 */
package com.dortanix.multimedia.videodlpro;

import static com.dortanix.multimedia.videodlpro.Phone.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The quotes list and a category's quotes. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    @Before
    public void configAsSplashDoes() {
        // The list ad spacing the shipped config gives (native.list_native).
        SplashActivity.adVisibility = "4";
    }

    /**
     * The "count" extra is the category's position in the list;
     * attitudePositionOpensTheAttitudeCategory checks that position 11 gives the category list
     * position 11 names.
     */
    private static QuotesByCatActivity openCategory(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesByCatActivity.class).putExtra("count", count);
        return Robolectric.buildActivity(QuotesByCatActivity.class, intent).setup().get();
    }

    @Test
    public void listOpensTheTappedCategorysQuotes() {
        QuotesListActivtiy list = Robolectric.buildActivity(QuotesListActivtiy.class).setup().get();
        // With the ad spacing set above, the list adapter reports 23 items, and position 1 is
        // Photography.
        assertEquals(23, list.recyclerView.getAdapter().getItemCount());
        View photography = row(list.recyclerView, 1);
        assertEquals("Photography", ((TextView) photography.findViewById(R.id.text_view)).getText().toString());

        photography.performClick();
        // Idling lets any work the click posted run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Builds the category screen from the exact intent the list started, so the title check
        // covers what the list passed on.
        QuotesByCatActivity quotes = Robolectric.buildActivity(QuotesByCatActivity.class, next).setup().get();
        assertEquals("Photography", quotes.titleText.getText().toString());
        assertFalse(quotes.quotes.isEmpty());
        // The first row's caption is quotes.get(0), tying row order to the quotes field.
        assertEquals(quotes.quotes.get(0), ((TextView) row(quotes.recyclerView, 0).findViewById(R.id.txtcaption)).getText().toString());
    }

    @Test
    public void copyAndShareHandOnTheQuote() {
        QuotesByCatActivity quotes = openCategory(2);
        // The second row is used so the copy and share checks show that the buttons act on their
        // own row's quote, index 1, not on the first.
        View second = row(quotes.recyclerView, 1);
        second.findViewById(R.id.btncpy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quotes.quotes.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        second.findViewById(R.id.btnshare).performClick();
        // Share goes through a chooser whose EXTRA_INTENT carries the quote as EXTRA_TEXT.
        Intent chooser = shadowOf(quotes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(quotes.quotes.get(1), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void attitudePositionOpensTheAttitudeCategory() {
        QuotesListActivtiy list = Robolectric.buildActivity(QuotesListActivtiy.class).setup().get();
        QuotesByCatActivity quotes = openCategory(11);
        // Compared against the list's own entry at the same position, so the check holds only
        // while both screens keep the same category order.
        assertEquals(list.categories.get(11).name, quotes.titleText.getText().toString());
        assertEquals("Attitude", quotes.titleText.getText().toString());
        assertFalse(quotes.quotes.isEmpty());
    }

    @Test
    public void whatsappWithoutWhatsappToastsInsteadOfCrashing() {
        QuotesByCatActivity quotes = openCategory(0);
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException, as on a phone without WhatsApp; the screen must catch that
        // and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(quotes.recyclerView, 0).findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
