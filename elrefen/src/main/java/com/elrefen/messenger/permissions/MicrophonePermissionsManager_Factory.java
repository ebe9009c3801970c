/*
 * Supplies MicrophonePermissionsManager instances built on whatever SystemPermissionsManager the
 * stored provider hands out.
 */
package com.elrefen.messenger.permissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicrophonePermissionsManager_Factory implements Factory<MicrophonePermissionsManager> {
  public final Provider<SystemPermissionsManager> systemPermissionsManagerProvider;

  public MicrophonePermissionsManager_Factory(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    this.systemPermissionsManagerProvider = systemPermissionsManagerProvider;
  }

  @Override
  public MicrophonePermissionsManager get() {
    // One provider lookup and one new manager per call, so repeated calls give distinct microphone
    // managers.
    return newInstance(systemPermissionsManagerProvider.get());
  }

  public static MicrophonePermissionsManager_Factory create(
      Provider<SystemPermissionsManager> systemPermissionsManagerProvider) {
    return new MicrophonePermissionsManager_Factory(systemPermissionsManagerProvider);
  }

  /**
   * Builds a manager from a SystemPermissionsManager directly, skipping the provider for callers
   * that already hold one.
   */
  public static MicrophonePermissionsManager newInstance(
      SystemPermissionsManager systemPermissionsManager) {
    return new MicrophonePermissionsManager(systemPermissionsManager);
  }
}
