/*
 * Supplies the video player's dependencies from a Context: a SimpleExoPlayer typed as ExoPlayer,
 * and a DefaultMediaSourceFactory. Each call builds a new instance.
 */
package com.elrefen.videoplayer.ioc

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSourceFactory

class VideoPlayerModule{
  fun provideExoPlayer(context: Context): ExoPlayer = SimpleExoPlayer.Builder(context).build()
  fun provideMediaSourceFactory(context: Context): MediaSourceFactory = DefaultMediaSourceFactory(context)
}
