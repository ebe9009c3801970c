/*
 * Builds InitialPermissionsTaskRepository objects for Dagger, passing each one the DeferredFactory
 * its provider supplies.
 */
package com.elrefen.messenger.permissions.pendingtasks;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class InitialPermissionsTaskRepository_Factory implements Factory<InitialPermissionsTaskRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public InitialPermissionsTaskRepository_Factory(
      Provider<DeferredFactory> deferredFactoryProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public InitialPermissionsTaskRepository get() {
    // Each call asks the provider again and builds a new repository, so this factory does not keep
    // or share instances.
    return newInstance(deferredFactoryProvider.get());
  }

  public static InitialPermissionsTaskRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider) {
    return new InitialPermissionsTaskRepository_Factory(deferredFactoryProvider);
  }

  public static InitialPermissionsTaskRepository newInstance(
      DeferredFactory deferredFactory) {
    return new InitialPermissionsTaskRepository(deferredFactory);
  }
}
