/*
 * Tests the home screen: tile navigation, the media permission request, the two kinds of back
 * press, and the premium badge. SplashActivity's static fields steer MainActivity and outlive a
 * test, so they are set before each test and reset after. Setting osVersion to "true" makes back
 * open ExitActivity; with "" back needs a second press within two seconds. A purchased ad removal
 * whose expiry lies ahead in "ads_removal_preferences" hides the premium views.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.dortanix.multimedia.videodlpro.KK.ExitActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.VideoReelsAct;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void homeWithoutIntroOrExitScreen() {
        // Cleared so no test builds the home screen with openFirstActivity set.
        SplashActivity.openFirstActivity = false;
        SplashActivity.osVersion = "";
    }

    @After
    public void restoreConfig() {
        // Reset after each test because some tests set these statics and the next test's activity
        // would read them.
        SplashActivity.osVersion = "";
        SplashActivity.isFirstTimeUser = false;
    }

    /** Taps the view and returns the class name of the screen it starts. */
    private static String tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Video read access is granted so the media tiles open their screens; without it they ask
        // for access instead, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(SocialMedaiForDownloadActivity.class.getName(), tap(main, R.id.llVideoDownloader));
        assertEquals(DownloadedStoryActivity.class.getName(), tap(main, R.id.llDownloadStory));
        assertEquals(DpMakerFramesActivity.class.getName(), tap(main, R.id.llDpMaker));
        assertEquals(MyCreationActivity.class.getName(), tap(main, R.id.llMyCreation));
        assertEquals(MoreToolsActivity.class.getName(), tap(main, R.id.llMoreTools));
        assertEquals(VideoReelsAct.class.getName(), tap(main, R.id.img_videoreels));
    }

    @Test
    public void mediaTileWithoutAccessAsksForItAndStays() {
        // Notifications alone give no media access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.llDownloadStory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request is made with code 123.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity with this action. The
        // null that follows shows the tile started nothing else.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backOpensExitScreenWhoseYesLeavesTheApp() {
        SplashActivity.osVersion = "true";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // One intent serves both ExitActivity instances built below, each a fresh screen.
        Intent exit = new Intent(main, ExitActivity.class);
        assertEquals(ExitActivity.class.getName(), tap(main, R.id.img_back));
        // The home screen stays open while the exit screen shows.
        assertFalse(main.isFinishing());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        no.findViewById(R.id.no).performClick();
        // The no button finishes only the exit screen.
        assertTrue(no.isFinishing());
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
    }

    @Test
    public void withoutExitScreenOnlyASecondBackWithinTwoSecondsCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With osVersion "", a first press only shows the toast.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and does not close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes straight after the last one, inside the window, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void paidPeriodHidesThePremiumBadgeAndItsWord() {
        // A first-time user is shown the premium word.
        SplashActivity.isFirstTimeUser = true;
        MainActivity offer = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_premium).getVisibility());

        // Ad removal is marked purchased, with an expiry one minute after now.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_removal_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("ads_removal_validity_purchased", true)
                .putLong("ads_removal_validity_time", System.currentTimeMillis() + 60000).commit();
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new activity reads the paid state on creation, so it hides both the badge and the
        // word.
        assertEquals(View.GONE, paid.premiumView.getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_premium).getVisibility());
    }
}
