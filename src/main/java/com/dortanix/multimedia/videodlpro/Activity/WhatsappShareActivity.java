/*
 * Shows one saved image or video and lets the user share it to a fixed set of apps or delete it.
 * BaseActivity.setContentView runs bind, then init, then listener. In init, isVideoUrl from the
 * intent chooses between an ExoPlayer card and a Glide image card, and mediaPath is taken from
 * either the video or the isImage extra. The share grid maps five positions to package names, and
 * shareToPackage wraps mediaPath in a FileProvider URI. The player is paused in onStart and
 * onPause, released in onDestroy, and started or paused by taps through a gesture detector.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ShareAdapter;
import app.splash.AdManager;
import app.ui.AlertDialogs;
import app.ui.RecyclerDividerDecoration;
import models.ShareTarget;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import helpers.ShareTargetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class WhatsappShareActivity extends BaseActivity implements ShareAdapter.ShareOptionListener {

    /**
     * Share grid entries, filled in init in the order that the onItemClick positions rely on.
     */
    public ArrayList<ShareTarget> shareItems = new ArrayList<>();

    public CardView imagesCard, videoCard;
    public ImageView selectedImageView, backIV, deleteIV;
    /**
     * Set in init from the intent, which runs inside setContentView during onCreate.
     * shareToPackage later reads it to pick the MIME type.
     */
    public Boolean isVideoUrl;
    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    /**
     * Null until initializePlayer builds it. It stays null for images or when setup throws before
     * build, which is why the lifecycle callbacks check it.
     */
    public ExoPlayer player;
    public RecyclerView recyclerView;

    /**
     * Path of the shown media, taken from the intent. For a video it is parsed as a URI for
     * playback, and for both kinds it is wrapped in a File for deleting and sharing.
     */
    public String mediaPath;


    @Override
    public final void initContext() {

    }

    @Override
    public final void initRetrofit() {

    }


    @Override
    public final void bind() {

        imagesCard = findViewById(R.id.cvImages);
        selectedImageView = findViewById(R.id.ivSelectedImages);
        backIV = findViewById(R.id.backIV);
        videoCard = findViewById(R.id.cvVideoPlay);
        playerView = findViewById(R.id.exo_player);
        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.rcvShare);
        deleteIV = findViewById(R.id.iv_delete);


    }

    @Override
    public final void init() {

        isVideoUrl = getIntent().getBooleanExtra("isVideoUrl", false);
        getIntent().getIntExtra("position", 0);
        if (isVideoUrl) {

            mediaPath = getIntent().getStringExtra("video");

            videoCard.setVisibility(View.VISIBLE);
            imagesCard.setVisibility(View.GONE);
            // The progress bar starts visible. After that, only the player listener's state callback
            // changes it.
            progressBar.setVisibility(View.VISIBLE);

            // Playback is prepared but not started; a tap on the player view starts it.
            initializePlayer(mediaPath);
        } else {

            mediaPath = getIntent().getStringExtra("isImage");

            progressBar.setVisibility(View.GONE);
            videoCard.setVisibility(View.GONE);
            imagesCard.setVisibility(View.VISIBLE);

            Log.e("ShareActivity", "selectedItem: " + mediaPath);
            Glide.with(WhatsappShareActivity.this)
                    .load(mediaPath)
                    .into(selectedImageView);
        }

        // Order matters: onItemClick maps positions 0 to 4 onto these five entries, so a reorder
        // here must be matched there.
        ShareTargetHelper.addTarget("Whatsapp", R.drawable.ic_whatsapp, shareItems);
        ShareTargetHelper.addTarget("Facebook", R.drawable.ic_facebook2, shareItems);
        ShareTargetHelper.addTarget("Insta", R.drawable.ic_instagram2, shareItems);
        ShareTargetHelper.addTarget("Skype", R.drawable.ic_skype, shareItems);
        ShareTargetHelper.addTarget("More", R.drawable.ic_more, shareItems);

        // Five columns put all five targets in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration());

        recyclerView.setAdapter(new ShareAdapter(WhatsappShareActivity.this, shareItems, WhatsappShareActivity.this));

    }

    private void initializePlayer(String videoUrl) {

        try {
            Uri videoUri = Uri.parse(videoUrl);

            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.setUri(videoUri);
            MediaItem mediaItem = mediaItemBuilder.build();
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            // A player builder may only be built once
            player = playerBuilder.build();
            playerView.setPlayer(player);
            // The video loops and waits for a tap rather than playing on load.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(false);
            player.prepare();

            playerView.setOnTouchListener(new TouchGestureListener());

        } catch (Exception e) {
            // A setup failure is logged and swallowed. Player may then be null, or already
            // assigned if the failure came after build.
            e.printStackTrace();
            Log.e("ShareActivity", "initializePlayer: " + e.getMessage());
        }

        // Of these callbacks, only the error and the playback state act.
        // There is no player to listen to when setup threw before it was built.
        if (player != null)
        player.addListener(new Player.Listener() {

            @Override
            public void onPlayerError(PlaybackException error) {
                // Only an error whose message contains the unable_connect string brings up the
                // controls; any other error is ignored.
                if (error != null && error.getMessage() != null && error.getMessage().contains(getString(R.string.unable_connect))) {
                    playerView.showController();
                }

            }

            @Override
            public void onPlaybackStateChanged(int state) {

                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                progressBar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);

            }

        });

    }

    @Override
    public final void listener() {
        // Only these two views route to onClick; the player view uses its own touch listener.
        backIV.setOnClickListener(this);
        deleteIV.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backIV:
                onBackPressed();
                break;

            case R.id.iv_delete:
                // An empty mediaPath skips the confirm dialog entirely.
                if (!mediaPath.isEmpty()) {
                    AlertDialogs.show(WhatsappShareActivity.this, getResources().getString(R.string.delete), getResources().getString(R.string.delete_message), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogs.AlertDialogListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();

                            // Deletion, MediaStore cleanup and finish happen only when the file
                            // exists; otherwise the dialog just closes and the screen stays.
                            File file = new File(mediaPath);
                            if (file.exists()) {
                                file.delete();

                                /*delete from content resolver*/
                                // Saved statuses are PNG images (MediaSaver.saveBitmap)
                                if (mediaPath.contains(".jpg") || mediaPath.contains(".png")) {
                                    // Removes the MediaStore row whose DATA column equals the file
                                    // path, so a gallery no longer lists it. The contains() checks
                                    // match .jpg or .png anywhere in the path, and .mp4 goes to
                                    // the video table below. Any other extension leaves MediaStore
                                    // untouched.
                                    try {
                                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
                                                new String[]{file.getPath()});
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (mediaPath.contains(".mp4")) {
                                    try {

                                        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
                                                new String[]{file.getPath()});
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs once the file existed, whatever file.delete() returned.
                                finish();
                            }
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNeutralClick(Dialog dialog) {
                        }
                    });

                }
                break;

        }
    }

    public final void shareToPackage(String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
        // A null package leaves every app that accepts this MIME type in the chooser.
        share.setType(isVideoUrl ? "video/*" : "image/*");
        if (packageName != null) {
            share.setPackage(packageName);
        }
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a path outside that provider's configured roots.
        Uri mediaUri = FileProvider.getUriForFile(getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", new File(mediaPath));
        share.putExtra(Intent.EXTRA_TEXT, "Try this awesome " + getApplicationContext().getResources().getString(R.string.social_download_application) + " " + getPackageName());
        // Without this flag, the receiving app cannot open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, mediaUri);
        // With a package set, the chooser lists only that app's matching activities, and it lists
        // none if the app is absent.
        startActivity(Intent.createChooser(share, "Share using"));
    }

    @Override
    public final void onBackPressed() {
        // Back always goes through AdManager's backup interstitial, and finish is called only from
        // its finished callback.
        AdManager.getInstance(WhatsappShareActivity.this).showBackupInterstitialAd(WhatsappShareActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers BaseActivity's bind, init and listener sequence, so the views and any player
        // exist before the banner call.
        setContentView(R.layout.activity_whatsapp_share);

        AdManager.getInstance(WhatsappShareActivity.this).showBannerAd(WhatsappShareActivity.this, findViewById(R.id.ad_view));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the player built in initializePlayer; it is null for images.
        if (player != null) {
            player.release();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

        // Keeps a returning screen paused, so playback restarts only by a tap.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.pause();
        }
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
    public final void onItemClick(int position) {

        String sharePackageName = null;

        // Positions follow the order of the addTarget calls in init. Positions 0 to 3 each name
        // one app package, and position 4 sends a null package, which opens the plain chooser. Any
        // other position returns without sharing.
        switch (position) {

            case 0:
                sharePackageName = "com.whatsapp";
                break;

            case 1:
                sharePackageName = "com.facebook.katana";
                break;

            case 2:
                sharePackageName = "com.instagram.android";
                break;

            case 3:
                sharePackageName = "com.skype.raider";
                break;

            case 4:
                sharePackageName = null;
                break;

            default:
                return;

        }

        shareToPackage(sharePackageName);
    }

    /**
     * Attached to the player view in initializePlayer; it turns raw touches into tap, double-tap
     * and fling gestures.
     */
    public final class TouchGestureListener implements View.OnTouchListener {
        public GestureDetector gestureDetector;

        public TouchGestureListener() {
            gestureDetector = new GestureDetector(WhatsappShareActivity.this, new GestureEventListener());
        }

        // Passes touches on the player view to the gesture detector
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Consumes every touch, so the player view's own onTouchEvent does not receive it.
            return true;
        }

        /**
         * These callbacks use player directly. They can only fire after the touch listener is set,
         * which happens after player is built.
         */
        public final class GestureEventListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public final boolean onSingleTapUp(MotionEvent e) {
                super.onSingleTapUp(e);

                // One branch starts playback and hides the controller. The other shows the
                // controller at once and defers the pause by 200 ms on the main looper.
                if (!player.isPlaying()) {
                    player.setPlayWhenReady(true);
                    playerView.setUseController(false);

                } else {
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
            public final boolean onDoubleTap(MotionEvent e) {
                // GestureDetector has already sent the first tap of a double tap to onSingleTapUp.
                // So this starts playback only if the player is still not playing after that.
                if (!player.isPlaying()) {
                    player.setPlayWhenReady(true);
                }

                return super.onDoubleTap(e);
            }

            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are consumed and do nothing else.
                super.onFling(e1, e2, velocityX, velocityY);

                return true;
            }
        }

    }

}
