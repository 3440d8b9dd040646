/*
 * Plays one video, either a URI string or a local file path taken from the launching intent, in an
 * ExoPlayer that loops and starts paused. init picks the source and calls initPlayer, which writes
 * to the views found in bind, so bind must have run first. Taps on the player view go through a
 * GestureDetector that starts or pauses playback and switches the on-screen controller. A
 * buffering-state listener drives the progress bar, onStart and onPause keep the player paused,
 * and onDestroy releases it. Back, from the key or the back icon, goes through the ad manager and
 * then finishes.
 */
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dortanix.multimedia.videodlpro.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;
import java.util.List;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;

import app.splash.AdManager;


public class VideoDownloadActivtiy extends BaseActivity {

    /**
     * Created in initPlayer and null until then, or for good if init finishes early, so each
     * lifecycle callback checks it for null before use.
     */
    public ExoPlayer player;

    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    public ImageView backButton;


    @Override
    public final void init() {

        // When "isUriUrl" is true, "videoUrl" is parsed as a URI string; otherwise it is treated
        // as a filesystem path and turned into a file URI.
        boolean isUrl = getIntent().getBooleanExtra("isUriUrl",false);
        String videoPath = getIntent().getStringExtra("videoUrl");

        Uri videoUri;
        if(isUrl){
            videoUri = Uri.parse(videoPath);
        }else{
            File videoFile = new File(videoPath);
            // a missing file is rejected on API 24 and above
            if (!videoFile.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Toast.makeText(this, R.string.tw_file_not_found, Toast.LENGTH_SHORT).show();
                // Returning here skips initPlayer, so no player is built and player stays null
                // while the activity closes.
                finish();
                return;
            }
            videoUri = Uri.fromFile(videoFile);

        }

        initPlayer(videoUri);
    }

    @Override
    public final void initRetrofit() {

    }

    @Override
    public final void bind() {
        // playerView and progressBar must be set here before init, because initPlayer binds the
        // player to playerView and the state listener writes to progressBar.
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
        // The activity is its own click handler; onClick sends the iv_back id to onBackPressed, so
        // the icon and the back key behave the same.
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        // finish is called from the ad callback rather than through super.onBackPressed, so the
        // activity closes only when the ad manager runs that callback.
        AdManager.getInstance(this)
                .showBackupInterstitialAd(this,
                        () -> finish());

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        AdManager.getInstance(this).loadNativeAd(this, findViewById(R.id.ad_view));

    }

    /**
     * Builds the player, binds it to the view, sets repeat-all so the single item loops, and
     * prepares it with playWhenReady false, so the media loads but does not start until a tap.
     */
    public final void initPlayer(Uri uri) {
        try {
            MediaItem mediaItem = MediaItem.fromUri(uri);
            player = new ExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setMediaItem(mediaItem);

            player.setPlayWhenReady(false);
            player.prepare();

            playerView.setOnTouchListener(new VideoDownloadActivtiy.TouchGestureListener());

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VideoDownloadActivity", "initializePlayer: " + e.getMessage());
        }

        // Only onPlaybackStateChanged and onPlayerError do anything; every other override is
        // empty.
        Player.Listener playerListener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The bar shows only in STATE_BUFFERING; IDLE, READY and ENDED all hide it with
                // INVISIBLE, which keeps its layout space.
                if (playbackState == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCues(CueGroup cueGroup) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onCues(List<Cue> cues) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (error != null && error.getMessage() != null) {
                    // Only errors whose message contains the unable_connect string bring the
                    // controller back on screen and are logged; all other errors are ignored here.
                    if (error.getMessage().contains(getString(R.string.unable_connect))) {
                        playerView.showController();
                        Log.e("VideoDownloadActivity", "onPlayerError: " + error);
                    }
                }
            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int reason) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata playlistMetadata) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean enabled) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

        };


        player.addListener(playerListener);
    }

    @Override
    public final void onStart() {
        super.onStart();


        // Forces a paused state each time the activity becomes visible, so coming back never
        // resumes playback on its own and a tap is needed.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.pause();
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
            player.setPlayWhenReady(false);
            player.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the player's resources; the field still points at the released instance
            // afterwards.
            player.release();
        }

    }

    /**
     * Sends every touch on the player view to the GestureDetector and returns true, so the event
     * is consumed there and the view's own touch handling does not receive it.
     */
    public final class TouchGestureListener implements View.OnTouchListener {

        public GestureDetector gestureDetector;

        public TouchGestureListener() {
            gestureDetector = new GestureDetector(VideoDownloadActivtiy.this, new TapGestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;

        }

        public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // A double tap only ever starts playback; it never pauses.
                if (!player.isPlaying()) {
                    player.setPlayWhenReady(true);
                }
                return super.onDoubleTap(event);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                super.onSingleTapUp(event);
                // A single tap toggles playback: when stopped it starts playing and turns the
                // controller off; when playing it turns the controller on at once and stops
                // playback in a posted task.
                if (!player.isPlaying()) {
                    player.setPlayWhenReady(true);
                    playerView.setUseController(false);
                } else {
                    // The pause runs on the main looper 200 ms later; a tap at t=0 makes the
                    // controller usable immediately and stops playback at about t=200 ms.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player.setPlayWhenReady(false);
                        }
                    }, 200);

                    playerView.setUseController(true);

                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are consumed and cause no action.
                super.onFling(e1, e2, velocityX, velocityY);

                return true;
            }
        }

    }
}
