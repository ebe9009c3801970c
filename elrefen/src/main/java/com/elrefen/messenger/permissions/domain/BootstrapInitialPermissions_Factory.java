/*
 * Dagger factory for BootstrapInitialPermissions, whose single dependency is an
 * InitialPermissionsBL read from initialPermissionsBLProvider.
 */
package com.elrefen.messenger.permissions.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.InitialPermissionsBL;

import javax.inject.Provider;

public final class BootstrapInitialPermissions_Factory implements Factory<BootstrapInitialPermissions> {
  public final Provider<InitialPermissionsBL> initialPermissionsBLProvider;

  public BootstrapInitialPermissions_Factory(
      Provider<InitialPermissionsBL> initialPermissionsBLProvider) {
    this.initialPermissionsBLProvider = initialPermissionsBLProvider;
  }

  /**
   * Builds a new BootstrapInitialPermissions on every call, using whatever InitialPermissionsBL
   * the provider returns at that moment.
   */
  @Override
  public BootstrapInitialPermissions get() {
    return newInstance(initialPermissionsBLProvider.get());
  }

  public static BootstrapInitialPermissions_Factory create(
      Provider<InitialPermissionsBL> initialPermissionsBLProvider) {
    return new BootstrapInitialPermissions_Factory(initialPermissionsBLProvider);
  }

  /**
   * Same construction as get(), for callers that already hold the business-logic object.
   */
  public static BootstrapInitialPermissions newInstance(InitialPermissionsBL initialPermissionsBL) {
    return new BootstrapInitialPermissions(initialPermissionsBL);
  }
}
