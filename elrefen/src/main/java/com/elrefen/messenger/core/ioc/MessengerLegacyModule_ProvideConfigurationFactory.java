/*
 * Supplies the Configuration binding by resolving a Context and delegating to
 * MessengerLegacyModule.provideConfiguration, which reads it from the Context resources.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;
import android.content.res.Configuration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideConfigurationFactory
    implements Factory<Configuration> {
  public final MessengerLegacyModule module;

  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideConfigurationFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    // Each get() call fetches the Context and reads the Configuration again, so a caller holding
    // the factory sees the value current at that call.
    return provideConfiguration(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideConfigurationFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    // Only stores its arguments; no Context is resolved until get().
    return new MessengerLegacyModule_ProvideConfigurationFactory(module, contextProvider);
  }

  /** Proxies {@link MessengerLegacyModule#provideConfiguration}. */
  public static Configuration provideConfiguration(MessengerLegacyModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(context));
  }
}
