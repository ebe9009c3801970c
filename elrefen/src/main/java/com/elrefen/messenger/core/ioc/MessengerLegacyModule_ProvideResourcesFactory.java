/*
 * Supplies the Android Resources object for a resolved Context through
 * MessengerLegacyModule.provideResources, rejecting a null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideResourcesFactory implements Factory<Resources> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideResourcesFactory(MessengerLegacyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // Nothing is cached: each get() resolves the Context again and asks the module anew.
    return provideResources(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideResourcesFactory create(MessengerLegacyModule module,
      Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(MessengerLegacyModule instance, Context context) {
    // Rejects a null Resources with a NullPointerException, so consumers may use it without
    // checking.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
