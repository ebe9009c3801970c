/*
 * Supplies AssistantPrefetchResources to Dagger by combining an ExecutorProvider and an
 * ImageLoader from two providers. The factory holds only the providers. Each get() asks both for a
 * value and hands them to the constructor through newInstance.
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.deferred.ExecutorProvider;

import javax.inject.Provider;

public final class AssistantPrefetchResources_Factory implements Factory<AssistantPrefetchResources> {
  public final Provider<ExecutorProvider> executorProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public AssistantPrefetchResources_Factory(Provider<ExecutorProvider> executorProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.executorProvider = executorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public AssistantPrefetchResources get() {
    return newInstance(executorProvider.get(), imageLoaderProvider.get());
  }

  public static AssistantPrefetchResources_Factory create(
      Provider<ExecutorProvider> executorProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new AssistantPrefetchResources_Factory(executorProvider, imageLoaderProvider);
  }

  /**
   * Builds the object directly from values already in hand, so callers can skip the providers. The
   * argument order matches the constructor.
   */
  public static AssistantPrefetchResources newInstance(ExecutorProvider executorProvider,
      ImageLoader imageLoader) {
    return new AssistantPrefetchResources(executorProvider, imageLoader);
  }
}
