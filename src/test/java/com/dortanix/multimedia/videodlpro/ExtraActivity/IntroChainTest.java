/*
 * Tests the intro pages FirstActivity through SixActivtiy by tapping each page's next view. next()
 * clicks the view, runs the main looper and reads the intent the click started, then builds and
 * sets up that activity with the intent so the following tap finds its views. SplashActivity's
 * static flags decide the path: survey and custom tab are turned off before each test.
 * isFirstTimeUser is cleared after each test because one test sets it.
 */
package com.dortanix.multimedia.videodlpro.ExtraActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.Premium.PremiumActivity;
import com.dortanix.multimedia.videodlpro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroChainTest {

    @Before
    public void introWithoutSurveyOrCustomTab() {
        SplashActivity.showSurvey = false;
        SplashActivity.showCustomTab = false;
        SplashActivity.isFirstTimeUser = false;
    }

    @After
    public void restoreConfig() {
        // The premium test leaves this true, so it is cleared for whatever runs next.
        SplashActivity.isFirstTimeUser = false;
    }

    /** Taps the view and brings up the activity it starts. */
    private static Activity next(Activity activity, int viewId) throws ClassNotFoundException {
        activity.findViewById(viewId).performClick();
        // Running the looper lets any work the click posted execute before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the click started nothing, started is null and the next line throws, failing the
        // test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume, so the new page's views exist for the next
        // findViewById.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void nextOnEachIntroPageLeadsToHome() throws Exception {
        Activity page = Robolectric.buildActivity(FirstActivity.class).setup().get();
        page = next(page, R.id.img_letstart);
        assertEquals(SecondActivity.class, page.getClass());
        page = next(page, R.id.img_next2);
        assertEquals(ThirdActivity.class, page.getClass());
        page = next(page, R.id.img_next3);
        assertEquals(FourActivity.class, page.getClass());
        page = next(page, R.id.img_next4);
        assertEquals(FiveActivity.class, page.getClass());
        page = next(page, R.id.img_next5);
        assertEquals(SixActivtiy.class, page.getClass());
        assertEquals(MainActivity.class, next(page, R.id.img_next6).getClass());
    }

    @Test
    public void firstTimeUserIsOfferedPremiumOnlyUntilLeavingIt() throws Exception {
        // With this flag set, the last intro page opens PremiumActivity instead of home.
        SplashActivity.isFirstTimeUser = true;
        Activity six = Robolectric.buildActivity(SixActivtiy.class).setup().get();
        Activity premium = next(six, R.id.img_next6);
        assertEquals(PremiumActivity.class, premium.getClass());

        // Leaving premium through its back view reaches home and stores FirstTime = First in the
        // app's preferences.
        assertEquals(MainActivity.class, next(premium, R.id.back).getClass());
        assertEquals("First", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dortanix.multimedia.videodlpro", Context.MODE_PRIVATE).getString("FirstTime", ""));
        // isFirstTimeUser is still true at this point. So the stored preference is what sends this
        // second pass straight to MainActivity.
        six = Robolectric.buildActivity(SixActivtiy.class).setup().get();
        assertEquals(MainActivity.class, next(six, R.id.img_next6).getClass());
    }
}
