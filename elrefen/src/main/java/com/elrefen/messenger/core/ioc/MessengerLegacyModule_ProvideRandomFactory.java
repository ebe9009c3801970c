/*
 * Supplies a SecureRandom for injection without consulting the module.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import java.security.SecureRandom;

public final class MessengerLegacyModule_ProvideRandomFactory implements Factory<SecureRandom> {
  public final MessengerLegacyModule module;

  public MessengerLegacyModule_ProvideRandomFactory(MessengerLegacyModule module) {
    this.module = module;
  }

  @Override
  public SecureRandom get() {
    return provideRandom(module);
  }

  public static MessengerLegacyModule_ProvideRandomFactory create(MessengerLegacyModule module) {
    return new MessengerLegacyModule_ProvideRandomFactory(module);
  }

  public static SecureRandom provideRandom(MessengerLegacyModule instance) {
    // A new, self-seeding SecureRandom is created on each call. Two injections from this factory
    // therefore share no generator state unless the result is cached elsewhere.
    return Preconditions.checkNotNullFromProvides(new SecureRandom());
  }
}
