/*
 * Supplies a ResourceProvider by resolving a Context and handing it to
 * MessengerLegacyModule.provideResourceProvider. get() resolves the Context, and the static method
 * calls the module and checks the result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.core.util.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideResourceProviderFactory(MessengerLegacyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Context is resolved on every call, and the factory keeps no ResourceProvider between
    // calls.
    return provideResourceProvider(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideResourceProviderFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideResourceProviderFactory(module, contextProvider);
  }

  public static ResourceProvider provideResourceProvider(MessengerLegacyModule instance,
      Context context) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }
}
