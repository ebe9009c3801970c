/*
 * Supplies AvatarRenderer objects for dependency injection. It holds a context provider and an
 * image loader provider, and passes their current values to the renderer's constructor through
 * newInstance, keeping no instance between calls.
 */
package com.elrefen.ui.utils.avatar;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.common.imageloader.ImageLoader;

import javax.inject.Provider;

/**
 * get() builds a new AvatarRenderer from whatever context and image loader the providers give at
 * that moment; create() keeps the providers unresolved.
 */
public final class AvatarRenderer_Factory implements Factory<AvatarRenderer> {
  public final Provider<Context> contextProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public AvatarRenderer_Factory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public AvatarRenderer get() {
    // Java evaluates arguments left to right, so the context is fetched before the image loader.
    return newInstance(contextProvider.get(), imageLoaderProvider.get());
  }

  public static AvatarRenderer_Factory create(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new AvatarRenderer_Factory(contextProvider, imageLoaderProvider);
  }

  /**
   * Builds directly from values already in hand; get() routes through here too.
   */
  public static AvatarRenderer newInstance(Context context, ImageLoader imageLoader) {
    return new AvatarRenderer(context, imageLoader);
  }
}
