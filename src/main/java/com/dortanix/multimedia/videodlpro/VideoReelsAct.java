/*
 * Finds videos saved under a folder in Movies through MediaStore, stores their paths in the static
 * SplashActivity.downloadItems list, and pages through them with a ViewPager2. Each page's
 * VideoView gets its path on bind; VideoPreparedListener then starts and scales it, and
 * VideoCompletionListener loops it. A page-selection counter in the activity triggers interstitial
 * ads.
 */
package com.dortanix.multimedia.videodlpro;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;

import java.util.ArrayList;

import models.VideoItem;

public class VideoReelsAct extends AppCompatActivity {
    /**
     * Counts page selections since the last finished ad; only the ad's finish callback resets it
     * to 0.
     */
    public int pageChangeCount = 0;

    public final class VideoPagerAdapter extends RecyclerView.Adapter {
        /**
         * Holds the shared static list passed in from onCreate, not a copy of it.
         */
        public ArrayList<VideoItem> videos;

        public final class VideoViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public VideoView videoView;

            public VideoViewHolder(View view) {
                super(view);
                this.videoView = view.findViewById(R.id.videoView);
                this.progressBar = view.findViewById(R.id.ProgreesVideo);
            }
        }

        public VideoPagerAdapter(ArrayList<VideoItem> arrayList) {
            this.videos = arrayList;
        }

        @Override
        public final int getItemCount() {
            return this.videos.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
            // Setting the path starts preparing the video. The listeners are replaced on each
            // bind, so a recycled holder reacts to its current video.
            VideoPagerAdapter.VideoViewHolder videoViewHolder = (VideoPagerAdapter.VideoViewHolder) holder;
            videoViewHolder.videoView.setVideoPath(this.videos.get(position).getVideoPath());
            videoViewHolder.videoView.setOnPreparedListener(new VideoPreparedListener(videoViewHolder));
            videoViewHolder.videoView.setOnCompletionListener(new VideoCompletionListener());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video, parent, false));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_videoreels);
        ViewPager2 viewPager2 = findViewById(R.id.MainViewPager);
        getSupportFragmentManager();
        // The downloaders save under Movies/VMate Video Downloader/<site>/ (Instagram, Facebook, ...).
        SplashActivity.downloadItems.clear();
        // Only the _data column, which holds the file path, is fetched, and the trailing % in the
        // LIKE pattern matches files in any subfolder. Try-with-resources closes the cursor, and a
        // null cursor simply leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "relative_path LIKE ?", new String[]{Environment.DIRECTORY_MOVIES + "/VMate Video Downloader/%"}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is _data, the only column in the projection.
                SplashActivity.downloadItems.add(new VideoItem(cursor.getString(0)));
            }
        }
        // The adapter is set once the query has filled the list, so no change notification is
        // needed.
        viewPager2.setAdapter(new VideoPagerAdapter(SplashActivity.downloadItems));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // An interstitial is shown after every third page change.
                VideoReelsAct.this.pageChangeCount++;
                // Selections one and two do nothing, the third calls showInterstitialAd, and the
                // count returns to 0 once the ad flow finishes.
                if (VideoReelsAct.this.pageChangeCount == 3) {
                    AdManager.getInstance(VideoReelsAct.this).showInterstitialAd(VideoReelsAct.this, new AdManager.AdFinishListener() {
                        @Override
                        public final void onFinished() {
                            VideoReelsAct.this.pageChangeCount = 0;
                        }
                    });
                }
            }
        });
    }
}
