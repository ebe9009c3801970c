/*
 * Dagger factory that obtains the SystemPermissionsManager binding from PermissionsModule, passing
 * along a Context taken from contextProvider.
 */
package com.elrefen.messenger.permissions.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.permissions.SystemPermissionsManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsModule_ProvideSystemPermissionsManagerFactory implements Factory<SystemPermissionsManager> {
  public final PermissionsModule module;

  public final Provider<Context> contextProvider;

  public PermissionsModule_ProvideSystemPermissionsManagerFactory(PermissionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemPermissionsManager get() {
    // The Context is read from the provider on every call, and the module method decides whether
    // it returns a new manager or a shared one.
    return provideSystemPermissionsManager(module, contextProvider.get());
  }

  public static PermissionsModule_ProvideSystemPermissionsManagerFactory create(
      PermissionsModule module, Provider<Context> contextProvider) {
    return new PermissionsModule_ProvideSystemPermissionsManagerFactory(module, contextProvider);
  }

  /**
   * Rejects a null manager from the module with an exception, so no null SystemPermissionsManager
   * is ever injected through this path.
   */
  public static SystemPermissionsManager provideSystemPermissionsManager(PermissionsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSystemPermissionsManager(context));
  }
}
