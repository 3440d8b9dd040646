/*
 * Tests the hashtag screens against the stub server's hashtags data. The main list loads groups, a
 * group opens HashtagCategoriesActivity, a category opens HashTagDetailActivity, and the detail's
 * copy button fills the clipboard. The stub server is ensured started before each test, and
 * ServerData.restore runs after each one, to go with the test that rewrites the served data.
 * Loading shows a dialog, and openLoaded waits for it to close. The failure tests point base_url
 * at a refused port or a missing path.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Phone;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.ServerData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The hashtag screens against stubs/server/data/api.service.example/hashtags.json. */
@RunWith(RobolectricTestRunner.class)
public class HashtagTest {

    @Before
    public void startServer() throws Exception {
        StubServer.ensureStarted();
    }

    @After
    public void restoreData() throws Exception {
        ServerData.restore();
    }

    /**
     * Once the condition holds, the main looper is advanced 100 ms so work posted right after it,
     * such as setting an adapter, runs before the assertions.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        Phone.waitUntil(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * rather than returning a view when the row is missing.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * commit writes synchronously, so the new base_url is in place before the next activity is
     * built and reads it.
     */
    private static void setBaseUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("draw_tattoos_shared_prefs", Context.MODE_PRIVATE)
                .edit().putString("base_url", url).commit();
    }

    private static HashtagMainActivity openLoaded() throws InterruptedException {
        HashtagMainActivity main = Robolectric.buildActivity(HashtagMainActivity.class).setup().get();
        // The dialog closes on success and on both failure paths, so this wait ends in every test.
        waitUntil(() -> !main.dialog.isShowing());
        return main;
    }

    @Test
    public void groupsLoadFromServerAndOpenTheirCategoriesAndTags() throws Exception {
        HashtagMainActivity main = openLoaded();
        // The "Music" group has no tags and is left out.
        assertEquals(3, main.rcv_hashtagData.getAdapter().getItemCount());
        View love = row(main.rcv_hashtagData, 0);
        assertEquals("Love", ((TextView) love.findViewById(R.id.tv_quoteCategory)).getText().toString());

        love.performClick();
        // Idling runs the click's posted work, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCategories = shadowOf(main).getNextStartedActivity();
        HashtagCategoriesActivity categories = Robolectric.buildActivity(HashtagCategoriesActivity.class, toCategories).setup().get();
        // Gives the categories screen 100 ms of looper time to fill its list before its title and
        // count are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Love", categories.categoryNameView.getText().toString());
        assertEquals(2, categories.categoryRecycler.getAdapter().getItemCount());

        row(categories.categoryRecycler, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toDetail = shadowOf(categories).getNextStartedActivity();
        HashTagDetailActivity detail = Robolectric.buildActivity(HashTagDetailActivity.class, toDetail).setup().get();
        assertEquals("Couple", detail.tv_name.getText().toString());
        assertEquals("#love #couple #together #romance", detail.tv_hashtagName.getText().toString());
        // The four tags in the detail string are counted into "4TAGS".
        assertEquals("4TAGS", detail.tv_totalTag.getText().toString());
    }

    @Test
    public void copyPutsTheTagsOnTheClipboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashTagDetailActivity.class)
                .putExtra("name", "Beach").putExtra("tag_detail", "#beach #sea #sunset #vacation");
        HashTagDetailActivity detail = Robolectric.buildActivity(HashTagDetailActivity.class, intent).setup().get();

        detail.ll_copyTag.performClick();
        // Idling lets the click's posted work finish before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#beach #sea #sunset #vacation", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void failedRequestsCloseTheSpinner() throws Exception {
        // Nothing listens on port 1: the call fails.
        setBaseUrl("http://127.0.0.1:1/");
        HashtagMainActivity refused = openLoaded();
        assertFalse(refused.dialog.isShowing());
        // No adapter is ever set when the request fails.
        assertNull(refused.rcv_hashtagData.getAdapter());
        assertEquals("Hashtags could not be loaded", ShadowToast.getTextOfLatestToast());

        // A 404 gives no body: the "status false" branch.
        setBaseUrl("https://api.service.example/missing/");
        HashtagMainActivity notFound = openLoaded();
        assertFalse(notFound.dialog.isShowing());
        assertEquals("status false", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyEmptyGroupsShowTheNoDataImage() throws Exception {
        // Serves a single group with an empty categoryData. Empty groups are dropped, as with
        // Music above, so nothing is left to list.
        ServerData.write(ServerData.change(), "api.service.example/hashtags.json",
                "{\"status\":true,\"data\":[{\"categoryId\":3,\"categoryName\":\"Music\",\"categoryData\":[]}]}");

        HashtagMainActivity main = openLoaded();
        // With no groups left, the list is hidden and the no-data image is shown in its place.
        assertEquals(View.GONE, main.rcv_hashtagData.getVisibility());
        assertEquals(View.VISIBLE, main.iv_noData.getVisibility());
    }
}
