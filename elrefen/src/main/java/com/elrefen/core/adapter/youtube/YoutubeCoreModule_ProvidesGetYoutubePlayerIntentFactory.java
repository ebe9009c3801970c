/*
 * Supplies a GetYoutubePlayerIntent by passing a GetYoutubePlayerIntentAdapter to the module's
 * providesGetYoutubePlayerIntent method. get() pulls a fresh adapter from adapterProvider on each
 * call and routes it, with the stored module, through the static helper, which can also be called
 * without a factory instance.
 */
package com.elrefen.core.adapter.youtube;

import dagger.internal.Factory;

import com.elrefen.youtubeplayer.navigation.GetYoutubePlayerIntent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class YoutubeCoreModule_ProvidesGetYoutubePlayerIntentFactory implements Factory<GetYoutubePlayerIntent> {
  public final YoutubeCoreModule module;

  public final Provider<GetYoutubePlayerIntentAdapter> adapterProvider;

  public YoutubeCoreModule_ProvidesGetYoutubePlayerIntentFactory(
      YoutubeCoreModule module,
      Provider<GetYoutubePlayerIntentAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetYoutubePlayerIntent get() {
    return providesGetYoutubePlayerIntent(module, adapterProvider.get());
  }

  public static YoutubeCoreModule_ProvidesGetYoutubePlayerIntentFactory create(
      YoutubeCoreModule module,
      Provider<GetYoutubePlayerIntentAdapter> adapterProvider) {
    return new YoutubeCoreModule_ProvidesGetYoutubePlayerIntentFactory(module, adapterProvider);
  }

  public static GetYoutubePlayerIntent providesGetYoutubePlayerIntent(
      YoutubeCoreModule instance,
      GetYoutubePlayerIntentAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null GetYoutubePlayerIntent.
    return Preconditions.checkNotNullFromProvides(instance.providesGetYoutubePlayerIntent(adapter));
  }
}
