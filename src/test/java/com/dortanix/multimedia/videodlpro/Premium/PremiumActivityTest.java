/*
 * Drives PremiumActivity from a tap on the 2-days plan, through the UPI payment result, to the
 * ad-removal period it stores. It also checks that MainActivity shows the offer again once that
 * period has ended. The @Before registers a chooser activity and a UPI app in the shadow package
 * manager and sets the SplashActivity statics that the payment link reads. Each test then builds a
 * fresh activity and feeds back a result intent whose "Status" extra decides the outcome. It then
 * reads the "ads_removal_preferences" file and PremiumChecker to see whether ads stop.
 */
package com.dortanix.multimedia.videodlpro.Premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.concurrent.TimeUnit;

import app.premium.PremiumChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * The application context, whose preferences file is the one the activities under test write
     * and read.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so that withoutUpiAppAPlanTapSaysSoAndStartsNothing can remove this activity
     * again before the plan is tapped.
     */
    private final ComponentName upiApp = new ComponentName("in.example.upi", "in.example.upi.PayActivity");

    @Before
    public void phoneWithChooserUpiAppAndConfigPrices() {
        // A phone resolves ACTION_CHOOSER to the system's chooser screen; a UPI app takes upi:// links.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // The filter lets an ACTION_CHOOSER intent resolve to the registered chooser activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        // Only intents whose data has the upi scheme match this app, the same scheme the payment
        // link is asserted to carry.
        upi.addDataScheme("upi");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(upiApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(upiApp, upi);
        // What the config reply sets (upiId, 2Days).
        SplashActivity.savedLanguage = "merchant@upi";
        // paidPlanStoresItsPeriodAndStopsAds finds these two values back as the pa and am query
        // parameters of the payment link.
        SplashActivity.pendingUrl = "10";
    }

    /**
     * Returns the activity started for a result by the tap, or null when the tap started none, as
     * in the no-UPI-app case; reading it also removes it from the shadow's queue.
     */
    private IntentForResult chooseTwoDays(PremiumActivity premium) {
        premium.findViewById(R.id.rl_2days).performClick();
        return shadowOf(premium).getNextStartedActivityForResult();
    }

    /**
     * The file and keys the purchase is written under; the PremiumChecker assertions change with
     * its contents.
     */
    private SharedPreferences adsRemoval() {
        return app.getSharedPreferences("ads_removal_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void paidPlanStoresItsPeriodAndStopsAds() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        IntentForResult chooser = chooseTwoDays(premium);
        // The chooser wraps the real payment intent in EXTRA_INTENT, so the link is that inner
        // intent's data.
        Uri pay = ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("upi", pay.getScheme());
        assertEquals("merchant@upi", pay.getQueryParameter("pa"));
        assertEquals("10", pay.getQueryParameter("am"));

        // Taken before the result is delivered, so end - before is the stored period plus a small
        // delay. For example, before = T gives an end of about T + 172,800,000 ms, and the check
        // below accepts 60,000 ms either way.
        long before = System.currentTimeMillis();
        // receiveResult routes the reply to the activity's onActivityResult with the request code
        // the chooser was started with; "Success" is the status that gets stored.
        shadowOf(premium).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "Success"));
        long end = adsRemoval().getLong("ads_removal_validity_time", 0);
        assertTrue(adsRemoval().getBoolean("ads_removal_validity_purchased", false));
        assertEquals(TimeUnit.DAYS.toMillis(2), end - before, TimeUnit.MINUTES.toMillis(1));
        assertFalse(PremiumChecker.canShowAds(premium));
        assertFalse(PremiumChecker.isAvailable(premium));

        // The success dialog's positive button leads to MainActivity; idling the main looper runs
        // any work the click posted before the started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPaymentStoresNothing() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        IntentForResult chooser = chooseTwoDays(premium);

        // Even with RESULT_OK, a status other than "Success" must not store a purchase.
        shadowOf(premium).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "FAILURE"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // contains() checks that the key was never written, not merely that it holds false.
        assertFalse(adsRemoval().contains("ads_removal_validity_purchased"));
        assertTrue(PremiumChecker.canShowAds(premium));
        assertTrue(PremiumChecker.isAvailable(premium));
    }

    @Test
    public void withoutUpiAppAPlanTapSaysSoAndStartsNothing() {
        // With the UPI app gone, only the chooser remains and no activity takes upi links, so the
        // tap must show a toast instead of starting anything.
        shadowOf(app.getPackageManager()).removeActivity(upiApp);
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        assertNull(chooseTwoDays(premium));
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endedPeriodShowsTheOfferOnHomeAgain() {
        // A purchased period that ended one second ago; commit() writes it synchronously so
        // MainActivity reads it during setup.
        adsRemoval().edit().putBoolean("ads_removal_validity_purchased", true)
                .putLong("ads_removal_validity_time", System.currentTimeMillis() - 1000).commit();
        SplashActivity.isFirstTimeUser = true;
        int badge = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.premium).getVisibility();
        // The static is reset before the assertion, so it does not leak into other tests even when
        // the check fails.
        SplashActivity.isFirstTimeUser = false;
        assertEquals(View.VISIBLE, badge);
    }
}
