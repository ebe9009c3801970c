/*
 * Supplies the Application object by delegating each get() call to the module's
 * provideApplication, rejecting a null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.app.Application;

import dagger.internal.Preconditions;

public final class MessengerModule_ProvideApplicationFactory implements Factory<Application> {

  public final MessengerModule module;

  public MessengerModule_ProvideApplicationFactory(MessengerModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static MessengerModule_ProvideApplicationFactory create(
      MessengerModule module) {
    return new MessengerModule_ProvideApplicationFactory(module);
  }

  /**
   * Static helper; whatever Application the module returns is injected as is, and a null result
   * throws NullPointerException.
   */
  public static Application provideApplication(
      MessengerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
