/*
 * Entry screen that routes the user to one of four per-service download screens. bind finds the
 * four service buttons and the back arrow, and listener attaches their click handlers; every
 * forward route shows an interstitial first and starts the next activity only from its onFinished
 * callback. The WhatsApp route is gated only on that package being installed. The other three
 * routes are gated on checkStoragePermissions, which requests media access when none is held and
 * returns false, so that tap opens nothing and the user must tap again after granting. Leaving the
 * screen also waits on an ad.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.R;

@SuppressLint("WrongConstant")
public class SocialMedaiForDownloadActivity extends BaseActivity {

    public ImageView whatsappButton;
    public ImageView backButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView twitterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socialmediadownload);
        // Two separate ad slots are filled, a native banner and a full native ad, each in its own
        // container from the layout.
        AdManager.getInstance(SocialMedaiForDownloadActivity.this).showNativeBannerAd(SocialMedaiForDownloadActivity.this, findViewById(R.id.ad_view));
        AdManager.getInstance(SocialMedaiForDownloadActivity.this).showNativeAd(SocialMedaiForDownloadActivity.this, findViewById(R.id.ad_view1));

    }

    @Override
    public void init() {

    }

    @Override
    public void initContext() {

    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void bind() {
        // listener dereferences every field set here, so bind must run before listener or the
        // setOnClickListener calls hit null.
        backButton = findViewById(R.id.img_back);
        twitterButton = findViewById(R.id.ll_twitter);
        whatsappButton = findViewById(R.id.ll_whatsapp);
        facebookButton = findViewById(R.id.ll_facebbok);
        instagramButton = findViewById(R.id.ll_instagram);
    }

    @Override
    public void listener() {

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPackageInfo throws NameNotFoundException when no package has that name, so
                // the flag becomes true only if the lookup returns; otherwise it stays false.
                boolean isWhatsAppAvailable = false;
                try {
                    getPackageManager().getPackageInfo("com.whatsapp", 0);
                    isWhatsAppAvailable = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // App not installed
                }

                // This route checks only the install and asks for no storage permission, unlike
                // the other three buttons.
                if (isWhatsAppAvailable) {
                    // WhatsApp is installed
                    AdManager.getInstance(SocialMedaiForDownloadActivity.this).showInterstitialAd(SocialMedaiForDownloadActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            // Started inside onFinished, so the next screen appears only after the
                            // ad manager signals it is done.
                            Intent intent = new Intent(SocialMedaiForDownloadActivity.this, WhatsappMainActivity.class);
                            startActivity(intent);
                            forwardAnim(SocialMedaiForDownloadActivity.this);
                        }
                    });

                } else {
                    // WhatsApp is not installed
                    Toast.makeText(SocialMedaiForDownloadActivity.this, "Whatsapp is not installed on your device", Toast.LENGTH_SHORT).show();
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A false result means a permission request has just been issued and nothing else
                // happens on this tap; the user must tap again once access is granted.
                if (checkStoragePermissions(SocialMedaiForDownloadActivity.this)) {
                    AdManager.getInstance(SocialMedaiForDownloadActivity.this).showInterstitialAd(SocialMedaiForDownloadActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(SocialMedaiForDownloadActivity.this, FacebookMainActivity.class);
                            startActivity(intent);
                            forwardAnim(SocialMedaiForDownloadActivity.this);
                        }
                    });

                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same permission gate and ad-then-open flow as the Facebook button, targeting
                // InstagramMainActivity.
                if (checkStoragePermissions(SocialMedaiForDownloadActivity.this)) {
                    AdManager.getInstance(SocialMedaiForDownloadActivity.this).showInterstitialAd(SocialMedaiForDownloadActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(SocialMedaiForDownloadActivity.this, InstagramMainActivity.class);
                            startActivity(intent);
                            forwardAnim(SocialMedaiForDownloadActivity.this);
                        }
                    });
                }
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission gate and ad-then-open flow again, targeting TwitterMainActivity.
                if (checkStoragePermissions(SocialMedaiForDownloadActivity.this)) {
                    AdManager.getInstance(SocialMedaiForDownloadActivity.this).showInterstitialAd(SocialMedaiForDownloadActivity.this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(SocialMedaiForDownloadActivity.this, TwitterMainActivity.class);
                            startActivity(intent);
                            forwardAnim(SocialMedaiForDownloadActivity.this);
                        }
                    });
                }
            }
        });


    }

    /**
     * Returns true as soon as either permission of the pair for the running API level is granted;
     * only when both are missing does it request both and return false. Example: on API 33 with
     * READ_MEDIA_IMAGES granted and READ_MEDIA_VIDEO denied, the && condition is false and the
     * method returns true without asking.
     */
    public static boolean checkStoragePermissions(SocialMedaiForDownloadActivity activity) {
        // TIRAMISU is API 33, where the separate image and video read permissions apply in place
        // of the broad storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) !=
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) !=
                    PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {

                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
                };
                // The request is asynchronous; the outcome arrives later in
                // onRequestPermissionsResult with request code 123.
                ActivityCompat.requestPermissions(activity, permissions, 123);
                return false;
            } else {
                return true;
            }
        } else {
            // Below API 33 the legacy write and read storage permissions are checked instead.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {

                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(activity, permissions, 123);
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only once the ad manager calls onFinished, so the screen stays open while
        // the ad flow runs.
        AdManager.getInstance(SocialMedaiForDownloadActivity.this).showBackupInterstitialAd(SocialMedaiForDownloadActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    /**
     * Receives the outcome of the request made in checkStoragePermissions without looking at
     * requestCode. It folds grantResults into allPermissionsGranted, which turns false at the
     * first entry that is not PERMISSION_GRANTED. Nothing in this method starts a screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty arrays when the permission request is interrupted, so there is
        // nothing to inspect then.
        if (permissions.length == 0) {
            return;
        }

        boolean allPermissionsGranted = true;
        // With an empty grantResults the loop is skipped and the flag keeps its starting value of
        // true.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
    }
}
