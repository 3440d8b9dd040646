package com.dortanix.multimedia.videodlpro.Premium;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;
import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoManager;

import com.google.firebase.database.core.utilities.Validation;

public class PremiumActivity extends AppCompatActivity {
    /**
     * Label of the plan being paid for: "2 Days", "7 Days", "30 Days", "180 Days" or "365 Days".
     * startPayment sets it before the payment app opens, and onActivityResult and the failure
     * dialog read it. It is reset to "" after a success so the same plan is not granted twice.
     * Being static, it is shared by every instance.
     */
    public static String selectedPlan;
    public ImageView backButton;
    /**
     * Reference to the root node AllPaymentLog; onActivityResult derives the per-day success and
     * failure children from it.
     */
    public DatabaseReference paymentLogger;
    public RelativeLayout layout2Days;
    public RelativeLayout layout7Days;
    public RelativeLayout layout30Days;
    public RelativeLayout layout180Days;
    public RelativeLayout layout365Days;

    /**
     * Builds paymentLogger from the default FirebaseDatabase instance. The repo is created lazily
     * inside a lock on that instance, so concurrent constructions share one repo instead of each
     * creating its own.
     */
    public PremiumActivity() {
        FirebaseDatabase holder = FirebaseDatabase.getInstance();
        synchronized (holder) {
            if (holder.repo == null) {
                // fails fast when the connection info is missing
                holder.repoInfo.getClass();
                holder.repo = RepoManager.createRepo(holder.app, holder.repoInfo);
            }
        }
        // Checks the root key before a Path is built from it, so an illegal key throws here rather
        // than at the first write.
        Validation.validateRootPathString("AllPaymentLog");
        Path session = new Path("AllPaymentLog");
        this.paymentLogger = new DatabaseReference(holder.repo, session);
    }

    /**
     * Request and result codes are ignored; only the returned Intent decides the outcome. Status
     * equal to "Success" (ignoring case) grants the plan. Any other or missing Status shows a
     * failure dialog that logs on Ok. A null Intent shows a failure dialog that logs nothing.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Day key for the log, as two-digit day, two-digit month and four-digit year in the device
        // locale, so every result on one local day lands under the same node.
        String dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        // Common prefix of every log entry: the plan label, then SplashActivity.savedLanguage,
        // separated by " ,  " and " , ". The outcome text and the plan's amount are appended per
        // branch.
        String paymentDetails = selectedPlan + " ,  " + SplashActivity.savedLanguage + " , ";
        DatabaseReference failLogger = paymentLogger.child("Payment_Fail").child(dateFormat);
        DatabaseReference successLogger = paymentLogger.child("Payment_Success").child(dateFormat);
        if (intent != null) {
            String stringExtra = intent.getStringExtra("Status");
            if ("Success".equalsIgnoreCase(stringExtra)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Transaction Successful");
                builder.setMessage("Package successfully purchased.");
                builder.setCancelable(false);
                // Each branch pushes a uniquely keyed log entry with that plan's amount, then
                // stores the purchased flag and the expiry in epoch milliseconds. A label matching
                // none of the five stores nothing, yet the success dialog is still shown.
                if (selectedPlan.equals("2 Days")) {
                    successLogger.push().setValue(paymentDetails + "Payment Success Rs. " + SplashActivity.pendingUrl);
                    Calendar instance = Calendar.getInstance();
                    // Field 5 is Calendar.DATE, so this adds two days to the current time; a
                    // purchase at 14:00 expires at 14:00 two days later.
                    instance.add(5, 2);
                    Date time = instance.getTime();
                    // apply() writes to disk in the background but updates the in-memory
                    // preferences at once, so readers in this process see the new expiry
                    // immediately.
                    getSharedPreferences("ads_removal_preferences", 0).edit()
                            .putBoolean("ads_removal_validity_purchased", true)
                            .putLong("ads_removal_validity_time", time.getTime()).apply();
                } else if (selectedPlan.equals("7 Days")) {
                    successLogger.push().setValue(paymentDetails + "Payment Success Rs. " + SplashActivity.pendingTitle);
                    Calendar instance2 = Calendar.getInstance();
                    instance2.add(5, 7);
                    Date time2 = instance2.getTime();
                    getSharedPreferences("ads_removal_preferences", 0).edit()
                            .putBoolean("ads_removal_validity_purchased", true)
                            .putLong("ads_removal_validity_time", time2.getTime()).apply();
                } else if (selectedPlan.equals("30 Days")) {
                    successLogger.push().setValue(paymentDetails + "Payment Success Rs. " + SplashActivity.pendingFormat);
                    Calendar instance3 = Calendar.getInstance();
                    // Field 2 is Calendar.MONTH, so this plan lasts one calendar month rather than
                    // exactly 30 days. When the next month is shorter, the day is clamped to that
                    // month's last day.
                    instance3.add(2, 1);
                    Date time3 = instance3.getTime();
                    getSharedPreferences("ads_removal_preferences", 0).edit()
                            .putBoolean("ads_removal_validity_purchased", true)
                            .putLong("ads_removal_validity_time", time3.getTime()).apply();
                } else if (selectedPlan.equals("180 Days")) {
                    successLogger.push().setValue(paymentDetails + "Payment Success Rs. " + SplashActivity.pendingQuality);
                    Calendar instance4 = Calendar.getInstance();
                    instance4.add(5, 180);
                    Date time4 = instance4.getTime();
                    getSharedPreferences("ads_removal_preferences", 0).edit()
                            .putBoolean("ads_removal_validity_purchased", true)
                            .putLong("ads_removal_validity_time", time4.getTime()).apply();
                } else if (selectedPlan.equals("365 Days")) {
                    successLogger.push().setValue(paymentDetails + "Payment Success Rs. " + SplashActivity.pendingPath);
                    Calendar instance5 = Calendar.getInstance();
                    instance5.add(5, 365);
                    Date time5 = instance5.getTime();
                    getSharedPreferences("ads_removal_preferences", 0).edit()
                            .putBoolean("ads_removal_validity_purchased", true)
                            .putLong("ads_removal_validity_time", time5.getTime()).apply();
                }
                // Cleared before the dialog is shown, so a repeated result for the same payment
                // matches no plan and grants nothing.
                selectedPlan = "";
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i3) {
                        // commit() writes synchronously, so the flag is on disk before
                        // MainActivity starts.
                        MyApplication.currentActivity.getSharedPreferences("com.dortanix.multimedia.videodlpro", 0).edit().putString("FirstTime", "First").commit();
                        Intent intent2 = new Intent(PremiumActivity.this, MainActivity.class);
                        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 268435456 is
                        // FLAG_ACTIVITY_NEW_TASK. If MainActivity is already in the task, it is
                        // brought forward and the activities above it are removed.
                        intent2.addFlags(67108864);
                        intent2.addFlags(268435456);
                        PremiumActivity.this.startActivity(intent2);
                        PremiumActivity.this.finish();
                    }
                });
                builder.show();
                return;
            }
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle("Payment Failed");
            builder2.setMessage("Your current transaction is failed");
            builder2.setCancelable(false);
            builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i3) {
                    // The entry is written only when Ok is tapped, and it uses selectedPlan as it
                    // is at that moment. Failure entries read "Rs." with no following space,
                    // unlike success entries.
                    if (PremiumActivity.selectedPlan.equals("2 Days")) {
                        failLogger.push().setValue(paymentDetails + "Payment Fail Rs." + SplashActivity.pendingUrl);
                    } else if (PremiumActivity.selectedPlan.equals("7 Days")) {
                        failLogger.push().setValue(paymentDetails + "Payment Fail Rs." + SplashActivity.pendingTitle);
                    } else if (PremiumActivity.selectedPlan.equals("30 Days")) {
                        failLogger.push().setValue(paymentDetails + "Payment Fail Rs." + SplashActivity.pendingFormat);
                    } else if (PremiumActivity.selectedPlan.equals("180 Days")) {
                        failLogger.push().setValue(paymentDetails + "Payment Fail Rs." + SplashActivity.pendingQuality);
                    } else if (PremiumActivity.selectedPlan.equals("365 Days")) {
                        failLogger.push().setValue(paymentDetails + "Payment Fail Rs." + SplashActivity.pendingPath);
                    }
                }
            });
            builder2.show();
            return;
        }
        // Reached when the result carries no Intent; no log entry is written on this path.
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
        builder3.setTitle("Payment Failed.");
        builder3.setMessage("Your current transaction is failed.");
        builder3.setCancelable(false);
        builder3.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i3) {
            }
        });
        builder3.show();
    }

    /**
     * Commits FirstTime = "First", starts a new MainActivity and finishes this screen, the same
     * steps as the back button wired in onCreate.
     */
    @Override
    public final void onBackPressed() {
        MyApplication.currentActivity.getSharedPreferences("com.dortanix.multimedia.videodlpro", 0).edit().putString("FirstTime", "First").commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_premium);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.layout2Days = (RelativeLayout) findViewById(R.id.rl_2days);
        this.layout7Days = (RelativeLayout) findViewById(R.id.rl_7days);
        this.layout30Days = (RelativeLayout) findViewById(R.id.rl_30days);
        this.layout180Days = (RelativeLayout) findViewById(R.id.rl_180days);
        // The 365-day tile is bound to the rl_360days view id.
        this.layout365Days = (RelativeLayout) findViewById(R.id.rl_360days);
        ((TextView) findViewById(R.id.tv_month)).setText(new StringBuilder("₹ ").append(SplashActivity.pendingUrl).toString());
        ((TextView) findViewById(R.id.tv_month2)).setText(new StringBuilder("₹ ").append(SplashActivity.pendingTitle).toString());
        ((TextView) findViewById(R.id.tv_month3)).setText(new StringBuilder("₹ ").append(SplashActivity.pendingFormat).toString());
        ((TextView) findViewById(R.id.tv_month4)).setText(new StringBuilder("₹ ").append(SplashActivity.pendingQuality).toString());
        ((TextView) findViewById(R.id.tv_month5)).setText(new StringBuilder("₹ ").append(SplashActivity.pendingPath).toString());
        // Each tile passes its amount, its plan label and SplashActivity.savedLanguage;
        // startPayment uses that last value as the UPI payee address.
        this.layout2Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.startPayment(SplashActivity.pendingUrl, "2 Days", SplashActivity.savedLanguage);
            }
        });
        this.layout7Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.startPayment(SplashActivity.pendingTitle, "7 Days", SplashActivity.savedLanguage);
            }
        });
        this.layout30Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.startPayment(SplashActivity.pendingFormat, "30 Days", SplashActivity.savedLanguage);
            }
        });
        this.layout180Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.startPayment(SplashActivity.pendingQuality, "180 Days", SplashActivity.savedLanguage);
            }
        });
        this.layout365Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PremiumActivity.this.startPayment(SplashActivity.pendingPath, "365 Days", SplashActivity.savedLanguage);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.currentActivity.getSharedPreferences("com.dortanix.multimedia.videodlpro", 0).edit().putString("FirstTime", "First").commit();
                PremiumActivity.this.startActivity(new Intent(PremiumActivity.this, MainActivity.class));
                PremiumActivity.this.finish();
            }
        });
        String.valueOf(SplashActivity.premium + SplashActivity.gstPrice);
    }

    public final void startPayment(String str, String str2, String str3) {
        // In the UPI link, pa is the payee address, pn the payee name, tn the transaction note, am
        // the amount string and cu the currency. appendQueryParameter percent-encodes each value,
        // so the ampersand in the payee name stays part of the value.
        Uri build = Uri.parse("upi://pay").buildUpon().appendQueryParameter("pa", str3).appendQueryParameter("pn", "All Movie & Video Downloader").appendQueryParameter("tn", "Remove Ads").appendQueryParameter("am", str).appendQueryParameter("cu", "INR").build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(build);
        Intent createChooser = Intent.createChooser(intent, "Pay with");
        // Set before the availability check, so it changes even when no UPI app is installed and
        // no result will follow.
        selectedPlan = str2;
        // The plain VIEW intent is checked rather than the chooser, because a chooser intent
        // always resolves to the system chooser itself.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Request code 0 is passed, but onActivityResult does not check it.
            startActivityForResult(createChooser, 0);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "No UPI app found, please install one to continue", 0).show();
        }
    }
}
