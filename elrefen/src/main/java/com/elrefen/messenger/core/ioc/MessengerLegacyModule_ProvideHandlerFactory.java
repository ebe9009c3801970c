/*
 * Supplies an android.os.Handler by delegating to MessengerLegacyModule.provideHandler. The
 * factory holds no providers because that module method takes no arguments.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.os.Handler;

import dagger.internal.Preconditions;

public final class MessengerLegacyModule_ProvideHandlerFactory implements Factory<Handler> {
  public final MessengerLegacyModule module;

  public MessengerLegacyModule_ProvideHandlerFactory(MessengerLegacyModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler(module);
  }

  public static MessengerLegacyModule_ProvideHandlerFactory create(MessengerLegacyModule module) {
    return new MessengerLegacyModule_ProvideHandlerFactory(module);
  }

  public static Handler provideHandler(MessengerLegacyModule instance) {
    // A null Handler from the module method raises a NullPointerException here instead of reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideHandler());
  }
}
