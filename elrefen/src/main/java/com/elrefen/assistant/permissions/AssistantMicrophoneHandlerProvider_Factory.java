/*
 * Dagger factory that builds AssistantMicrophoneHandlerProvider around a
 * MicrophonePermissionsManager. The manager provider is stored at construction and is called only
 * inside get, once per request, with the resulting manager passed to newInstance for construction.
 */
package com.elrefen.assistant.permissions;

import dagger.internal.Factory;
import com.elrefen.messenger.permissions.MicrophonePermissionsManager;

import javax.inject.Provider;

public final class AssistantMicrophoneHandlerProvider_Factory implements Factory<AssistantMicrophoneHandlerProvider> {
  public final Provider<MicrophonePermissionsManager> managerProvider;

  public AssistantMicrophoneHandlerProvider_Factory(
      Provider<MicrophonePermissionsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public AssistantMicrophoneHandlerProvider get() {
    // The manager is obtained here rather than in the constructor, so creating the factory does
    // not touch the permissions manager.
    return newInstance(managerProvider.get());
  }

  public static AssistantMicrophoneHandlerProvider_Factory create(
      Provider<MicrophonePermissionsManager> managerProvider) {
    return new AssistantMicrophoneHandlerProvider_Factory(managerProvider);
  }

  public static AssistantMicrophoneHandlerProvider newInstance(
      MicrophonePermissionsManager manager) {
    return new AssistantMicrophoneHandlerProvider(manager);
  }
}
