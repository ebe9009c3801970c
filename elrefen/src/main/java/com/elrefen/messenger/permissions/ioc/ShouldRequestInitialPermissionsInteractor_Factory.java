/*
 * Dagger factory for ShouldRequestInitialPermissionsInteractor, whose only dependency is an
 * InitialPermissionsManager supplied through initialPermissionsManagerProvider.
 */
package com.elrefen.messenger.permissions.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.InitialPermissionsManager;

import javax.inject.Provider;

public final class ShouldRequestInitialPermissionsInteractor_Factory implements Factory<ShouldRequestInitialPermissionsInteractor> {
  public final Provider<InitialPermissionsManager> initialPermissionsManagerProvider;

  public ShouldRequestInitialPermissionsInteractor_Factory(
      Provider<InitialPermissionsManager> initialPermissionsManagerProvider) {
    this.initialPermissionsManagerProvider = initialPermissionsManagerProvider;
  }

  /**
   * Each call gets a manager from the provider and returns a new interactor around it. Sharing of
   * the manager between interactors depends on the provider's scoping.
   */
  @Override
  public ShouldRequestInitialPermissionsInteractor get() {
    return newInstance(initialPermissionsManagerProvider.get());
  }

  public static ShouldRequestInitialPermissionsInteractor_Factory create(
      Provider<InitialPermissionsManager> initialPermissionsManagerProvider) {
    return new ShouldRequestInitialPermissionsInteractor_Factory(initialPermissionsManagerProvider);
  }

  /**
   * Direct construction for callers that already hold the manager, bypassing the provider.
   */
  public static ShouldRequestInitialPermissionsInteractor newInstance(
      InitialPermissionsManager initialPermissionsManager) {
    return new ShouldRequestInitialPermissionsInteractor(initialPermissionsManager);
  }
}
