/*
 * Supplies a MediaSourceFactory by asking a fixed VideoPlayerModule to build one from a Context.
 * The module instance is held directly, while the Context comes from a provider. get() resolves
 * that provider on each call and then delegates to the static provideMediaSourceFactory.
 */
package com.elrefen.videoplayer.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSourceFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerModule_ProvideMediaSourceFactoryFactory
    implements Factory<MediaSourceFactory> {
  public final VideoPlayerModule module;

  public final Provider<Context> contextProvider;

  public VideoPlayerModule_ProvideMediaSourceFactoryFactory(
      VideoPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSourceFactory get() {
    return provideMediaSourceFactory(module, contextProvider.get());
  }

  public static VideoPlayerModule_ProvideMediaSourceFactoryFactory create(
      VideoPlayerModule module, Provider<Context> contextProvider) {
    return new VideoPlayerModule_ProvideMediaSourceFactoryFactory(module, contextProvider);
  }

  public static MediaSourceFactory provideMediaSourceFactory(
      VideoPlayerModule instance, Context context) {
    // A null result from the module throws a NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideMediaSourceFactory(context));
  }
}
