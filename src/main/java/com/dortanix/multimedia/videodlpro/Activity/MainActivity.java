/*
 * Home screen that sends taps on its tiles to the app's tools and puts an AdManager interstitial
 * in front of each move. bind looks up the tile views, and listener makes this activity their
 * click handler, so onClick picks the target by view id. Tiles that read media first go through
 * checkPermissions, which may request permissions and end the tap. Back presses open SixActivtiy
 * or ExitActivity behind an ad when static flags on SplashActivity are set. Otherwise a second
 * press within two seconds closes the task.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.premium.PremiumChecker;
import app.splash.AdManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.ExtraActivity.SixActivtiy;
import com.dortanix.multimedia.videodlpro.KK.ExitActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.Premium.PremiumActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.dortanix.multimedia.videodlpro.VideoReelsAct;

@SuppressLint("WrongConstant")
public class MainActivity extends BaseActivity {
    /**
     * These tile views are assigned in bind, and listener and onClick use them. bind must
     * therefore run before listener, or the calls there hit null fields.
     */
    public ImageView videoDownloaderView, storyView, dpMakerView, myCreationView, moreToolsView, videoReelsView;

    public LottieAnimationView premiumView;
    /**
     * Two-press exit flag: the first plain back press sets it, and a Handler clears it 2000 ms
     * later. Pressing at 0 s and again at 1.5 s exits; pressing again at 2.5 s only shows the
     * toast again.
     */
    public boolean backPressedOnce = false;

    @Override
    public void bind() {
        videoDownloaderView = findViewById(R.id.llVideoDownloader);
        storyView = findViewById(R.id.llDownloadStory);
        dpMakerView = findViewById(R.id.llDpMaker);
        myCreationView = findViewById(R.id.llMyCreation);
        moreToolsView = findViewById(R.id.llMoreTools);
        videoReelsView = findViewById(R.id.img_videoreels);
        // The toolbar back icon routes through onBackPressed, so it follows the same ad and exit
        // rules as the system back key.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void init() {
    }

    @Override
    public void initContext() {
        new SqliteDatabaseHelper(this);
    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void listener() {

        // All tiles share this activity as their listener, and onClick tells them apart by view
        // id. A new tile therefore also needs a case there.
        moreToolsView.setOnClickListener(this);
        videoDownloaderView.setOnClickListener(this);
        dpMakerView.setOnClickListener(this);
        myCreationView.setOnClickListener(this);
        storyView.setOnClickListener(this);


        videoReelsView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {

        // openFirstActivity is checked before osVersion, so when both are set only SixActivtiy
        // opens. Both ad branches return without finishing this screen, which leaves it on the
        // back stack under the opened activity.
        if (SplashActivity.openFirstActivity) {
            AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    startActivity(new Intent(MainActivity.this, SixActivtiy.class));
                }
            });
            return;
        }
        // osVersion is a string flag compared with the literal "true". Any other value falls
        // through to the two-press exit.
        if (SplashActivity.osVersion.equals("true")) {
            AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    startActivity(new Intent(MainActivity.this, ExitActivity.class));
                }
            });
            return;
        }

        if (backPressedOnce) {
            // finishAffinity closes this activity and every activity below it in the same task,
            // not just this screen.
            finishAffinity();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs there too and cannot
            // interleave with a concurrent onBackPressed call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The target activity starts inside onFinished, so it opens only once AdManager
            // reports the ad flow done. forwardAnim then plays the transition for that start.
            case R.id.llVideoDownloader:
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(MainActivity.this, SocialMedaiForDownloadActivity.class));
                        forwardAnim(MainActivity.this);
                    }
                });
                return;
            case R.id.llDownloadStory:
                // When checkPermissions returns false it has just sent a request, and the tap ends
                // here. onRequestPermissionsResult opens nothing, so the user taps the tile again
                // after granting.
                if (checkPermissions()) {
                    AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            startActivity(new Intent(MainActivity.this, DownloadedStoryActivity.class));
                            forwardAnim(MainActivity.this);
                        }
                    });
                    return;
                }
                return;
            case R.id.llDpMaker:
                if (checkPermissions()) {
                    AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            startActivity(new Intent(MainActivity.this, DpMakerFramesActivity.class));
                            forwardAnim(MainActivity.this);
                        }
                    });
                    return;
                }
                return;
            // More tools and the video downloader open without a permission check, unlike the
            // story, DP maker, creation and reels tiles.
            case R.id.llMoreTools:
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(MainActivity.this, MoreToolsActivity.class));
                        forwardAnim(MainActivity.this);
                    }
                });
                return;
            case R.id.llMyCreation:
                if (checkPermissions()) {
                    AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
                            forwardAnim(MainActivity.this);
                        }
                    });
                    return;
                }
                return;

            case R.id.img_videoreels:
                if (checkPermissions()) {
                    AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdFinishListener() {
                        @Override
                        public void onFinished() {
                            startActivity(new Intent(MainActivity.this, VideoReelsAct.class));
                            forwardAnim(MainActivity.this);
                        }
                    });
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ;
        // An empty permissions array means the request was interrupted, so it is treated as a
        // cancellation and nothing is read.
        if (permissions.length == 0) {
            return;
        }
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (i < length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                i++;
            }
        }
    }

    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A request is made only when both media permissions are denied. If either is granted, the
            // method returns true.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 is the same on both API branches. Notification permission is
                // requested alongside the media pair, but the return value depends only on the two
                // media checks.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 123);
                return false;
            }
            return true;
        }
        // Below API 33 the same rule applies to the legacy storage pair: a request goes out only
        // if both write and read are denied, and one granted permission is enough to return true.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            return false;
        } else return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ad_view and ad_view1 are separate slots, filled by the main and the secondary banner
        // loaders.
        AdManager.getInstance(this).loadAdView(this, this.findViewById(R.id.ad_view));
        AdManager.getInstance(this).loadSecondaryAdView(this, this.findViewById(R.id.ad_view1));
        premiumView = findViewById(R.id.premium);
        // The premium animation shows only when SplashActivity flags a first-time user and
        // PremiumChecker reports premium available. In every other case it is hidden, and the
        // tv_premium label copies this visibility on the next line.
        premiumView.setVisibility(SplashActivity.isFirstTimeUser? (PremiumChecker.isAvailable(this) ? View.VISIBLE : View.GONE) : View.GONE);
        findViewById(R.id.tv_premium).setVisibility(premiumView.getVisibility());
        premiumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PremiumActivity.class));
            }
        });
    }

}
