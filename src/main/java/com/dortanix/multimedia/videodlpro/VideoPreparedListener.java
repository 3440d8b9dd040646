package com.dortanix.multimedia.videodlpro;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoReelsAct.VideoPagerAdapter.VideoViewHolder holder;

    public VideoPreparedListener(VideoReelsAct.VideoPagerAdapter.VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The spinner is hidden once playback can start.
        this.holder.progressBar.setVisibility(View.GONE);
        mediaPlayer.start();
        // Scales the view so the video's aspect ratio fills it.
        float videoRatio = ((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight());
        float viewRatio = ((float) this.holder.videoView.getWidth()) / ((float) this.holder.videoView.getHeight());
        // The other axis is reset, since a recycled holder keeps the scale of its last video.
        if (videoRatio / viewRatio >= 1.0f) {
            this.holder.videoView.setScaleX(videoRatio / viewRatio);
            this.holder.videoView.setScaleY(1.0f);
        } else {
            this.holder.videoView.setScaleY(1.0f / (videoRatio / viewRatio));
            this.holder.videoView.setScaleX(1.0f);
        }
    }
}
