/*
 * Asks a VideoPlayerModule for an ExoPlayer built from a given Context and refuses a null result.
 */
package com.elrefen.videoplayer.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

import dagger.internal.Preconditions;

public final class VideoPlayerModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  @Override
  public ExoPlayer get() {
    throw new RuntimeException();
  }

  /**
   * If the module returns a null player, a NullPointerException is thrown instead of null being
   * returned.
   */
  public static ExoPlayer provideExoPlayer(VideoPlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(context));
  }
}
