/*
 * Restarts the player each time playback completes, so a video loops indefinitely.
 */
package com.dortanix.multimedia.videodlpro;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
