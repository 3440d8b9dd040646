package com.dortanix.multimedia.videodlpro.Activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.dortanix.multimedia.videodlpro.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;
import java.util.List;

import p8.t_2;

import app.bundle.f2_2;
import app.bundle.g2_2;
import app.bundle.i1;
import app.bundle.l1_2;
import app.bundle.p;
import app.bundle.p0_2;
import app.bundle.q_2;
import app.bundle.t2_2;
import app.bundle.x_2;

import app.splash.AdManager;

import t8.u_2;

/**
 * Plays one video named by the "videoUrl" extra. Back, whether from the system or from the back
 * icon, closes the screen only through the AdManager interstitial callback.
 */
public class VideoDownloadActivtiy extends BaseActivity {

    public p0_2 player;

    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    public ImageView backButton;


    @Override
    public final void init() {

        // With "isUriUrl" absent the default is false, so "videoUrl" is treated as a local file
        // path.
        boolean isUrl = getIntent().getBooleanExtra("isUriUrl",false);
        String videoPath = getIntent().getStringExtra("videoUrl");

        Uri videoUri;
        if(isUrl){
            videoUri = Uri.parse(videoPath);
        }else{
            // If "videoUrl" is missing, the File constructor throws NullPointerException on a null
            // path.
            File videoFile = new File(videoPath);
            // a missing file is rejected on API 24 and above
            if (!videoFile.exists() && Build.VERSION.SDK_INT >= 24) {
                int utilsState = x3.a_2.a;
                throw new NullPointerException("u should init first");
            }
            videoUri = Uri.fromFile(videoFile);

        }

        // playerView is used inside initPlayer, so bind() must already have run.
        initPlayer(videoUri);
    }

    @Override
    public final void initRetrofit() {

    }

    @Override
    public final void bind() {
        playerView = findViewById(R.id.exo_player);
        progressBar = findViewById(R.id.progress);
        CardView cvVideoPlay = findViewById(R.id.cvVideoPlay);
        backButton = findViewById(R.id.iv_back);
    }

    @Override
    public final void initContext() {

    }

    @Override
    public final void listener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so the activity closes only when this callback runs
        // finish().
        AdManager.getInstance(this)
                .showBackupInterstitialAd(this,
                        () -> finish());

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            // The back icon takes the same ad-then-finish path as the system back.
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        // This comes after setContentView because R.id.ad_view can only be found once the layout
        // is inflated.
        AdManager.getInstance(this).loadNativeAd(this, findViewById(R.id.ad_view));

    }

    /**
     * Any exception while building the player is logged and swallowed, and player keeps its
     * previous value.
     */
    public final void initPlayer(Uri uri) {
        try {
            i1.a_2 itemBuilder = new i1.a_2();
            itemBuilder.b = uri;
            i1 mediaItem = itemBuilder.a();
            x_2 builder = new x_2(this);
            s8.a_2.e(!builder.t);
            builder.t = true;
            player = new p0_2(builder);
            playerView.setPlayer(player);
            player.H(2);
            player.e0(mediaItem);

            player.u0(false);
            player.c();

            // This listener takes every touch, so controller visibility is driven only by
            // setUseController in onSingleTapUp.
            playerView.setOnTouchListener(new VideoDownloadActivtiy.TouchGestureListener());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VideoDownloadActivity", "initializePlayer: " + e.getMessage());
        }

        g2_2.c_2 playerListener = new g2_2.c_2() {
            @Override
            public void P(int playbackState) {
                // The spinner shows only for state 2. Every other state hides it with INVISIBLE,
                // which keeps its layout space.
                if (playbackState == 2) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void B(f8.c_2 cueGroup) {

            }

            @Override
            public void z(l7.a_2 metadata) {

            }

            @Override
            public void g0(List<f8.a_2> cues) {

            }

            @Override
            public void R(l1_2 mediaMetadata) {

            }

            @Override
            public void e0(int repeatMode) {

            }

            @Override
            public void y(boolean shuffleModeEnabled) {

            }

            @Override
            public void N(boolean isLoading) {

            }

            @Override
            public void x() {

            }

            @Override
            public void b0(i1 mediaItem, int reason) {

            }

            @Override
            public void p0(boolean isPlaying) {

            }

            @Override
            public void w() {

            }

            @Override
            public void X(q_2 error) {
                // Only errors whose message contains the R.string.unable_connect text are acted
                // on, and all others are ignored. The match uses the current locale's string.
                if (error != null && error.getMessage() != null) {
                    if (error.getMessage().contains(getString(R.string.unable_connect))) {
                        playerView.c();
                        Log.e("VideoDownloadActivity", "onPlayerError: " + error);
                    }
                }
            }

            @Override
            public void n0(p tracks) {

            }

            @Override
            public void Z(int state) {

            }

            @Override
            public void k0(t2_2 trackSelections) {

            }

            @Override
            public void V(q_2 error) {

            }

            @Override
            public void U(f2_2 playbackParameters) {

            }

            @Override
            public void j0(g2_2.b_2 events) {

            }

            @Override
            public void a0(int reason, g2_2.d_2 oldPosition, g2_2.d_2 newPosition) {

            }

            @Override
            public void o() {

            }

            @Override
            public void i0(t_2 videoSize) {

            }

            @Override
            public void h0(int reason, boolean enabled) {

            }

            @Override
            public void c(u_2 videoFrameMetadata) {

            }

            @Override
            public void D() {

            }

            @Override
            public void M(g2_2.a_2 commands) {

            }

            @Override
            public void O(int reason, boolean enabled) {

            }

            @Override
            public void Y(int reason, boolean enabled) {

            }

            @Override
            public void T(boolean enabled) {

            }

            @Override
            public void l0(int width, int height) {

            }

            @Override
            public void I(int state) {

            }

        };


        player.l.a(playerListener);
    }

    @Override
    public final void onStart() {
        super.onStart();


        // player stays null until initPlayer assigns it, or if its construction threw.
        if (player != null) {
            player.u0(false);
            player.z();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.u0(false);
            player.z();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // This is guarded because the player may never have been created.
            player.q0();
        }

    }

    /**
     * Sends every touch on the player view to a GestureDetector and consumes it.
     */
    public final class TouchGestureListener implements View.OnTouchListener {

        public GestureDetector gestureDetector;

        public TouchGestureListener() {
            gestureDetector = new GestureDetector(VideoDownloadActivtiy.this, new TapGestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Returning true claims the down event, so the detector keeps receiving the rest of
            // the gesture. Returning false would stop later events from reaching it.
            return true;

        }

        public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (!player.j()) {
                    player.u0(true);
                }
                return super.onDoubleTap(event);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                super.onSingleTapUp(event);
                if (!player.j()) {
                    player.u0(true);
                    playerView.setUseController(false);
                } else {
                    // This call runs 200 ms later on the main thread, while the controller is
                    // enabled at once.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player.u0(false);
                        }
                    }, 200);

                    playerView.setUseController(true);

                }
                // The tap is always reported as handled, whichever branch ran.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                super.onFling(e1, e2, velocityX, velocityY);

                // Flings are consumed and take no action.
                return true;
            }
        }

    }
}
