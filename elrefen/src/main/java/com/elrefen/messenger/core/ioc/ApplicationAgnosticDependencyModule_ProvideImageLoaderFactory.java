/*
 * Provides the ImageLoader from an Android Context. The factory keeps the
 * ApplicationAgnosticDependencyModule and a Context provider. get() resolves the Context and hands
 * it to the module's provideImageLoader through the static helper, and a null loader is rejected
 * with a NullPointerException.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.common.imageloader.ImageLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationAgnosticDependencyModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  public final ApplicationAgnosticDependencyModule module;

  /**
   * Only the Provider is stored and the Context is fetched per get(), so this factory holds no
   * Context reference between calls.
   */
  public final Provider<Context> contextProvider;

  public ApplicationAgnosticDependencyModule_ProvideImageLoaderFactory(
      ApplicationAgnosticDependencyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(module, contextProvider.get());
  }

  public static ApplicationAgnosticDependencyModule_ProvideImageLoaderFactory create(
      ApplicationAgnosticDependencyModule module, Provider<Context> contextProvider) {
    return new ApplicationAgnosticDependencyModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideImageLoader(ApplicationAgnosticDependencyModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
