/*
 * Supplies the screen-density String for injection by resolving a Utils from its provider and
 * passing it to the module's provideScreenDensity method. Each get() call resolves Utils again and
 * then delegates, while create() and the constructor only store references.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.util.Utils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideScreenDensityFactory
    implements Factory<String> {

  public final MessengerLegacyModule module;
  public final Provider<Utils> utilsProvider;

  public MessengerLegacyModule_ProvideScreenDensityFactory(
      MessengerLegacyModule module,
      Provider<Utils> utilsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public String get() {
    return provideScreenDensity(module, utilsProvider.get());
  }

  public static MessengerLegacyModule_ProvideScreenDensityFactory create(
      MessengerLegacyModule module,
      Provider<Utils> utilsProvider) {
    return new MessengerLegacyModule_ProvideScreenDensityFactory(module, utilsProvider);
  }

  /**
   * Static entry point that callers holding a Utils can use without a factory instance; a null
   * from the module method is turned into a NullPointerException instead of being injected.
   */
  public static String provideScreenDensity(MessengerLegacyModule instance, Utils utils) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenDensity(utils));
  }
}
