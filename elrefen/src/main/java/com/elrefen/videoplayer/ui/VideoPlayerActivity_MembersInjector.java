/*
 * Assigns an ExoPlayer and a MediaSourceFactory straight into fields of a given
 * VideoPlayerActivity, one field per static method, with nothing returned.
 */
package com.elrefen.videoplayer.ui;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSourceFactory;

public final class VideoPlayerActivity_MembersInjector {
    public static void injectPlayer(VideoPlayerActivity players, ExoPlayer player) {
        players.player = player;
    }

    public static void injectMediaSourceFactory(VideoPlayerActivity players, MediaSourceFactory mediaSourceFactory) {
        players.mediaSourceFactory = mediaSourceFactory;
    }
}
