/*
 * Builds an ImageUtils from a Context, a JobDispatcher and a DeferredFactory, constructing it
 * directly instead of calling a module method. get() resolves the three providers and passes them
 * to the static provideImageUtils. That static method can also be used with values already in
 * hand.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.gfx.ImageUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideImageUtilsFactory implements Factory<ImageUtils> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public MessengerLegacyModule_ProvideImageUtilsFactory(MessengerLegacyModule module,
      Provider<Context> contextProvider, Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public ImageUtils get() {
    // Providers resolve left to right, context first. Any exception stops construction before the
    // ImageUtils exists.
    return provideImageUtils(module, contextProvider.get(), jobDispatcherProvider.get(), deferredFactoryProvider.get());
  }

  public static MessengerLegacyModule_ProvideImageUtilsFactory create(MessengerLegacyModule module,
      Provider<Context> contextProvider, Provider<JobDispatcher> jobDispatcherProvider,
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new MessengerLegacyModule_ProvideImageUtilsFactory(module, contextProvider, jobDispatcherProvider, deferredFactoryProvider);
  }

  /**
   * The module instance is accepted, but the ImageUtils is built from the other three arguments
   * alone.
   */
  public static ImageUtils provideImageUtils(MessengerLegacyModule instance, Context context,
      JobDispatcher jobDispatcher, DeferredFactory deferredFactory) {
    // A new ImageUtils is made on every call. Because a constructed object is never null, the
    // non-null check here cannot fail.
    return Preconditions.checkNotNullFromProvides(new ImageUtils(context, jobDispatcher, deferredFactory));
  }
}
