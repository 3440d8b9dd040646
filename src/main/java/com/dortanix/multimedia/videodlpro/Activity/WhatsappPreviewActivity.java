/*
 * Shows one status item, named by a path string in the launching intent, either as a looping
 * ExoPlayer video or as a Glide-loaded image, chosen by whether the path contains ".mp4" or
 * ".jpg". bind looks up the views, and init depends on them already being assigned because it sets
 * their visibility; listener routes the four buttons to onClick. onClick saves the item through
 * MediaSaver after a confirmation dialog, or copies it into fixed cache files and hands a
 * FileProvider uri to a send intent, either to any app through a chooser or to the com.whatsapp
 * package. The player is paused in onStart and onPause and released in onDestroy, and back
 * navigation finishes only after the ad manager's callback.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.splash.AdManager;
import app.ui.AlertDialogs;
import app.ui.MediaSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Screen for previewing a single item; the path in mediaPath is the input to playback, saving and
 * both share actions.
 */
@SuppressLint("WrongConstant")
public class WhatsappPreviewActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView previewImage;
    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    /**
     * Last image decoded for a share or repost; null until one of those runs, then replaced each
     * time.
     */
    public Bitmap bitmap = null;
    /**
     * Read from the "image" extra even for videos; it is parsed as a uri for playback, copying and
     * decoding, and the substrings it contains pick the branch in init and onClick.
     */
    public String mediaPath;
    /**
     * Content uri of the cached video copy from the latest share or repost.
     */
    public Uri videoUri;
    /**
     * Content uri of the cached PNG from the latest image share or repost; null if writing that
     * file failed.
     */
    public Uri sharedUri;
    /**
     * Created only in init for paths containing ".mp4" and stays null otherwise, which is why the
     * lifecycle methods check it.
     */
    public ExoPlayer player;
    public ConstraintLayout imageLayout;
    public ConstraintLayout videoLayout;
    public LinearLayout downloadButton;
    public LinearLayout shareButton;
    public LinearLayout repostButton;
    /**
     * Value of the "statusdownload" extra; only the exact string "download" hides the save button.
     */
    public String statusType;

    @Override
    public void initContext() {

    }

    @Override
    public void init() {
        getIntent().getParcelableArrayListExtra("images");
        getIntent().getIntExtra("position", 0);
        // init reads the intent and changes view visibility, so bind must have assigned the views
        // first; statusType has to be non-null because equals is called on it.
        statusType = getIntent().getStringExtra("statusdownload");
        mediaPath = getIntent().getStringExtra("image");
        Log.e("PreviewActivity", "init: " + mediaPath);
        if (statusType.equals("download")) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }
        // A contains test, not an extension check, so ".mp4" anywhere in the path selects video,
        // e.g. "a.mp4.jpg" plays as video; a path with neither substring leaves both layouts as
        // they were.
        if (mediaPath.contains(".mp4")) {

            videoLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            // The spinner starts visible, and the player listener below hides it once the state
            // leaves buffering.
            progressBar.setVisibility(View.VISIBLE);
            try {
                Uri uri = Uri.parse(mediaPath);
                MediaItem mediaItem = MediaItem.fromUri(uri);

                player = new ExoPlayer.Builder(this).build();
                playerView.setPlayer(player);
                // Loops the clip; playWhenReady false together with prepare loads the media
                // without starting it, so playback begins only from a tap.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);

                player.setMediaItem(mediaItem);
                player.setPlayWhenReady(false);
                player.prepare();

                playerView.setOnTouchListener(new VideoTouchListener());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PreviewActivity", "initializePlayer: " + e.getMessage());
            }
            player.addListener(new Player.Listener() {


                @Override
                public void onPlayerError(@Nullable PlaybackException error) {
                    // Only an error whose message contains the unable_connect string brings the
                    // controls back; any other error leaves the view as it is.
                    if (error != null && error.getMessage() != null && error.getMessage().contains(getString(R.string.unable_connect))) {
                        playerView.showController();
                    }
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // INVISIBLE rather than GONE keeps the spinner's space in the layout; every
                    // state other than buffering, such as STATE_READY or STATE_ENDED, hides it.
                    progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
                }
            });


        } else if (mediaPath.contains(".jpg")) {
            // Image branch: Glide loads the path string straight into previewImage and no player
            // is created.
            progressBar.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            Glide.with(WhatsappPreviewActivity.this)
                    .load(mediaPath)
                    .into(previewImage);
        }

    }

    @Override
    public void bind() {
        // Only looks views up; no listeners or data are attached here.
        backButton = findViewById(R.id.backIV);
        shareButton = findViewById(R.id.shareIV);
        downloadButton = findViewById(R.id.downloadIV);
        repostButton = findViewById(R.id.repostIV);

        previewImage = findViewById(R.id.ivImages);
        imageLayout = findViewById(R.id.cl_Images);
        videoLayout = findViewById(R.id.cl_video);
        CardView cardViewPlayVideo = findViewById(R.id.cvVideoPlay);
        playerView = findViewById(R.id.exo_player);
        progressBar = findViewById(R.id.progress);
        Toolbar topbar = findViewById(R.id.topBar);

    }

    @Override
    public void listener() {
        // All four buttons share the activity's onClick, which tells them apart by view id.
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        repostButton.setOnClickListener(this);

    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_statuspreview);

        AdManager adManager = AdManager.getInstance(WhatsappPreviewActivity.this);
        adManager.showNativeBannerAd(this, findViewById(R.id.ad_view));

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Sends toolbar up through the same ad-then-finish path as the back key.
        onBackPressed();

        return true;
    }

    // Taps on the video start playback, or pause it and show the controller while playing
    public final class VideoTouchListener implements View.OnTouchListener {
        /**
         * Built once per listener against the activity context, so tap and double-tap detection
         * are available from the first touch.
         */
        public GestureDetector gestureDetector;

        public VideoTouchListener() {
            gestureDetector = new GestureDetector(WhatsappPreviewActivity.this, new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so the player view's own touch handling never
            // receives it and the detector alone decides what a tap does.
            gestureDetector.onTouchEvent(event);
            return true;
        }

        public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings are swallowed: true is returned whatever the base class reports.
                super.onFling(e1, e2, velocityX, velocityY);

                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // A double tap only ever starts playback; it never pauses.
                if (!player.isPlaying()) player.setPlayWhenReady(true);

                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                super.onSingleTapUp(e);
                // Tap while paused: start playing and disable the controller so it does not cover
                // the video.
                if (!player.isPlaying()) {
                    player.setPlayWhenReady(true);
                    playerView.setUseController(false);
                } else {

                    // Tap while playing: the pause is posted to the main looper 200 ms later,
                    // while the controller is enabled at once, ahead of the video stopping.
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
        }
    }


    // Copies the video into the cache so it can be shared through the FileProvider
    public Uri prepareVideoUri() throws IOException {
        // Copies into getCacheDir()/videos, creating the folder on first use.
        File videoDir = new File(getCacheDir(), "videos");

        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }

        // Fixed file name, so each share overwrites the previous copy and only the latest video is
        // held.
        File videoFile = new File(videoDir, "shared_video.mp4");

        // mediaPath must be a uri string the content resolver can open, such as a content or file
        // uri.
        InputStream inputStream = getContentResolver().openInputStream(Uri.parse(mediaPath));
        FileOutputStream outputStream = new FileOutputStream(videoFile);

        byte[] buffer = new byte[8192];
        int bytesRead;

        // At most 8192 bytes per read, so a 20,000-byte file needs at least three reads; read
        // returns -1 at end of stream, which ends the loop, as a zero-length read would.
        while ((bytesRead = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, bytesRead);
        }

        outputStream.close();
        inputStream.close();

        // getUriForFile turns the cache file into a content uri; the authority must match a
        // provider the app declares and the cache path must be in its path configuration,
        // otherwise it throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, "com.dortanix.multimedia.videodlpro.provider", videoFile);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.backIV) {
            onBackPressed();
        } else if (id == R.id.downloadIV) {

            // An empty path turns the save button into a close button.
            if (!mediaPath.isEmpty()) {
                try {

                    // The try covers only building and showing the dialog; saveMedia and the
                    // success toast run later in onPositiveClick, outside it.
                    AlertDialogs.show(
                            WhatsappPreviewActivity.this,
                            getResources().getString(R.string.delete),
                            getResources().getString(R.string.image_save_message),
                            getResources().getString(R.string.yes),
                            getResources().getString(R.string.no),
                            new AlertDialogs.AlertDialogListener() {
                                @Override
                                public void onPositiveClick(@NonNull Dialog dialog) {

                                    dialog.dismiss();
                                    // Runs after dismiss; the toast follows unconditionally once
                                    // saveMedia returns.
                                    MediaSaver.saveMedia(WhatsappPreviewActivity.this,mediaPath);
                                    Toast.makeText(WhatsappPreviewActivity.this, getResources().getString(R.string.saved_success), Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onNegativeClick(@NonNull Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNeutralClick(@NonNull Dialog dialog) {

                                }
                            }
                    );

                } catch (Exception e) {
                    Toast.makeText(WhatsappPreviewActivity.this, "Sorry we can't move file.try with other file.", Toast.LENGTH_LONG).show();
                }
            } else finish();
        } else if (id == R.id.repostIV) {
            // The MIME type is guessed from the file name alone, e.g. a name ending ".jpg" gives
            // "image/jpeg"; a name with no known extension gives null, and then neither branch
            // runs.
            String mimeType = URLConnection.guessContentTypeFromName(mediaPath);
            boolean isImage = mimeType != null && mimeType.startsWith("image");
            if (isImage) {

                try {
                    // Decodes the whole image from the uri; on IOException bitmap keeps its
                    // previous value, which may be null.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(mediaPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Re-encodes to a cached PNG so the receiving app gets a FileProvider uri rather
                // than mediaPath itself.
                sharedUri = prepareImageUri(bitmap);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Read permission on the uri lets the receiving app open the cached file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Limits the send to the com.whatsapp package while still wrapping it in a
                // chooser.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image!"));

            } else {

                // Same guess as above, repeated for the video branch; only "video/..." types go
                // on.
                String videoMimeType = URLConnection.guessContentTypeFromName(mediaPath);
                boolean isVideo = videoMimeType != null && videoMimeType.startsWith("video");

                if (isVideo) {

                    try {
                        videoUri = prepareVideoUri();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Nothing is sent rather than an older copy or no file at all.
                        return;
                    }

                    Intent shareVideo = new Intent(Intent.ACTION_SEND);
                    // A video repost goes straight to com.whatsapp with a wildcard type and no
                    // chooser.
                    shareVideo.setType("*/*");
                    shareVideo.setPackage("com.whatsapp");
                    shareVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareVideo.putExtra(Intent.EXTRA_STREAM, videoUri);

                    startActivity(shareVideo);
                }
            }
        } else if (id == R.id.shareIV) {
            // Share follows repost but lets any app receive the item through a chooser.
            if (!mediaPath.isEmpty()) {
                String mimeType = URLConnection.guessContentTypeFromName(mediaPath);
                boolean isImage = mimeType != null && mimeType.startsWith("image");
                if (isImage) {

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(mediaPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    sharedUri = prepareImageUri(bitmap);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                } else {

                    String videoMimeType = URLConnection.guessContentTypeFromName(mediaPath);
                    boolean isVideo = videoMimeType != null && videoMimeType.startsWith("video");

                    if (isVideo) {
                        try {
                            videoUri = prepareVideoUri();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        Intent shareVideo = new Intent(Intent.ACTION_SEND);
                        shareVideo.setType("video/*");
                        shareVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareVideo.putExtra(Intent.EXTRA_STREAM, videoUri);
                        startActivity(Intent.createChooser(shareVideo, "Share via"));

                    }
                }
            } else finish();

        }

    }

    // Writes the bitmap as a PNG into the cache and returns a shareable uri, or null on failure
    public Uri prepareImageUri(Bitmap bitmap) {
        File imageDir = new File(getCacheDir(), "images");

        try {

            // mkdirs does nothing when the folder already exists.
            imageDir.mkdirs();
            // Fixed name, overwritten by every image share or repost.
            File imageFile = new File(imageDir, "shared_image.png");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so compress ignores the quality value 90; a null bitmap throws here
            // and ends in the catch, giving a null return.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();

            return FileProvider.getUriForFile(this, "com.dortanix.multimedia.videodlpro.provider", imageFile);

        } catch (Exception e) {
            // On any failure the exception message is shown and the method falls through to return
            // null.
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // super is not called: finish runs only when the ad manager reports onFinished.
        AdManager.getInstance(WhatsappPreviewActivity.this).showBackupInterstitialAd(WhatsappPreviewActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the video paused on start and when returning from the background; playback resumes
        // only by tapping.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses when leaving the foreground; the player stays prepared, so a tap can resume it.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.pause();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Releases the player's resources; the field is null when the item was an image.
        if (player != null) {
            player.release();
        }
    }


}
