/*
 * Supplies a WindowManager by resolving a Context on each get() call and passing it to the
 * module's provideWindowManager.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideWindowManagerFactory
    implements Factory<WindowManager> {

  public final MessengerLegacyModule module;
  public final Provider<Context> contextProvider;

  public MessengerLegacyModule_ProvideWindowManagerFactory(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowManager get() {
    return provideWindowManager(module, contextProvider.get());
  }

  public static MessengerLegacyModule_ProvideWindowManagerFactory create(
      MessengerLegacyModule module, Provider<Context> contextProvider) {
    return new MessengerLegacyModule_ProvideWindowManagerFactory(module, contextProvider);
  }

  /**
   * Whatever the module returns for the given Context is passed through unchanged, except that a
   * null result becomes a NullPointerException.
   */
  public static WindowManager provideWindowManager(
      MessengerLegacyModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWindowManager(context));
  }
}
