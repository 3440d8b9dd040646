/*
 * Tests the two hub screens that the home screen opens. Each tile tap must start its named
 * activity, and the header arrow must finish the hub without starting anything. tap clicks a view,
 * idles the main looper so the click's posted work runs, and pops the next started intent. Each
 * call pops one intent, so the tiles are checked one at a time in sequence.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dortanix.multimedia.videodlpro.QuotesListActivtiy;
import com.dortanix.multimedia.videodlpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two hubs the home screen opens: the downloaders hub and the more-tools hub. */
@RunWith(RobolectricTestRunner.class)
public class HubsTest {

    /** Taps the view and returns the class name of the screen it starts. */
    private static String tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Idling runs whatever the click posts, so the start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The header arrow goes through back, which finishes once the backup ad is done, and opens nothing. */
    private static void backArrowFinishes(Activity hub, int arrowId) {
        hub.findViewById(arrowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hub.isFinishing());
        // getNextStartedActivity returns null when nothing was started, which shows the arrow
        // opened no screen.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void downloadersHubTilesOpenEachSourceAndBackCloses() {
        // Video read access and an installed com.whatsapp package are set up before the hub is
        // built, so the tiles are tapped with both present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        SocialMedaiForDownloadActivity hub = Robolectric.buildActivity(SocialMedaiForDownloadActivity.class).setup().get();

        // Each tap pops the intent it caused, so a tile that started nothing would fail with a
        // null pointer, not by matching an earlier intent.
        assertEquals(InstagramMainActivity.class.getName(), tap(hub, R.id.ll_instagram));
        assertEquals(FacebookMainActivity.class.getName(), tap(hub, R.id.ll_facebbok));
        assertEquals(TwitterMainActivity.class.getName(), tap(hub, R.id.ll_twitter));
        assertEquals(WhatsappMainActivity.class.getName(), tap(hub, R.id.ll_whatsapp));
        backArrowFinishes(hub, R.id.img_back);
    }

    @Test
    public void moreToolsTilesOpenHashtagsCaptionsQuotesAndBackCloses() {
        MoreToolsActivity hub = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();

        assertEquals(HashtagMainActivity.class.getName(), tap(hub, R.id.llHashtags));
        assertEquals(CaptionActivity.class.getName(), tap(hub, R.id.llCaptions));
        assertEquals(QuotesListActivtiy.class.getName(), tap(hub, R.id.llQuotes));
        // This hub's back arrow has a different view id, backIV.
        backArrowFinishes(hub, R.id.backIV);
    }
}
