/*
 * Supplies the JVM Runtime for injection.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MessengerLegacyModule_ProvideRuntimeFactory implements Factory<Runtime> {
  public final MessengerLegacyModule module;

  public MessengerLegacyModule_ProvideRuntimeFactory(MessengerLegacyModule module) {
    this.module = module;
  }

  @Override
  public Runtime get() {
    return provideRuntime(module);
  }

  public static MessengerLegacyModule_ProvideRuntimeFactory create(MessengerLegacyModule module) {
    return new MessengerLegacyModule_ProvideRuntimeFactory(module);
  }

  public static Runtime provideRuntime(MessengerLegacyModule instance) {
    // Runtime.getRuntime() returns the single Runtime of the running JVM, so every call yields the
    // same object. The module is not consulted.
    return Preconditions.checkNotNullFromProvides(Runtime.getRuntime());
  }
}
