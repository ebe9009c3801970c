/*
 * Dagger factory for MarkPermissionsAsAlreadyRequested, which depends only on an
 * InitialPermissionsManager taken from initialPermissionsManagerProvider.
 */
package com.elrefen.messenger.permissions.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.InitialPermissionsManager;

import javax.inject.Provider;

public final class MarkPermissionsAsAlreadyRequested_Factory implements Factory<MarkPermissionsAsAlreadyRequested> {
  public final Provider<InitialPermissionsManager> initialPermissionsManagerProvider;

  public MarkPermissionsAsAlreadyRequested_Factory(
      Provider<InitialPermissionsManager> initialPermissionsManagerProvider) {
    this.initialPermissionsManagerProvider = initialPermissionsManagerProvider;
  }

  /**
   * Every call produces a separate MarkPermissionsAsAlreadyRequested. Whether they act on the same
   * manager depends on what the provider hands back.
   */
  @Override
  public MarkPermissionsAsAlreadyRequested get() {
    return newInstance(initialPermissionsManagerProvider.get());
  }

  public static MarkPermissionsAsAlreadyRequested_Factory create(
      Provider<InitialPermissionsManager> initialPermissionsManagerProvider) {
    return new MarkPermissionsAsAlreadyRequested_Factory(initialPermissionsManagerProvider);
  }

  /**
   * Builds the object straight from an existing manager, with no provider lookup.
   */
  public static MarkPermissionsAsAlreadyRequested newInstance(
      InitialPermissionsManager initialPermissionsManager) {
    return new MarkPermissionsAsAlreadyRequested(initialPermissionsManager);
  }
}
