/*
 * Builds InAppMessagesImagePreloader objects for dependency injection from an ImageLoader and an
 * Android Context. Both are taken from stored providers each time get runs and passed to the
 * constructor through newInstance.
 */
package com.elrefen.inappmessages.domain;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.common.imageloader.ImageLoader;

import javax.inject.Provider;

public final class InAppMessagesImagePreloader_Factory implements Factory<InAppMessagesImagePreloader> {
  public final Provider<ImageLoader> imageLoaderProvider;

  public final Provider<Context> contextProvider;

  public InAppMessagesImagePreloader_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<Context> contextProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InAppMessagesImagePreloader get() {
    // Arguments follow constructor order, image loader first and context second. Both are resolved
    // eagerly, so a provider that throws stops construction here.
    return newInstance(imageLoaderProvider.get(), contextProvider.get());
  }

  public static InAppMessagesImagePreloader_Factory create(Provider<ImageLoader> imageLoaderProvider,
      Provider<Context> contextProvider) {
    return new InAppMessagesImagePreloader_Factory(imageLoaderProvider, contextProvider);
  }

  public static InAppMessagesImagePreloader newInstance(ImageLoader imageLoader, Context context) {
    return new InAppMessagesImagePreloader(imageLoader, context);
  }
}
