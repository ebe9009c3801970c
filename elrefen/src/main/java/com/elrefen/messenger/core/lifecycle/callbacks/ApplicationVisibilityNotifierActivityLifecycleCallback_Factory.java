/*
 * Supplies ApplicationVisibilityNotifierActivityLifecycleCallback objects whose single dependency
 * is a LocalBroadcastManager, along the create, get and newInstance path.
 */
package com.elrefen.messenger.core.lifecycle.callbacks;

import dagger.internal.Factory;

import com.elrefen.commons.util.LocalBroadcastManager;

import javax.inject.Provider;

public final class ApplicationVisibilityNotifierActivityLifecycleCallback_Factory implements Factory<ApplicationVisibilityNotifierActivityLifecycleCallback> {
  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public ApplicationVisibilityNotifierActivityLifecycleCallback_Factory(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public ApplicationVisibilityNotifierActivityLifecycleCallback get() {
    // Resolves the provider on each call and constructs a fresh callback, so two get() calls
    // return distinct callback objects.
    return newInstance(localBroadcastManagerProvider.get());
  }

  public static ApplicationVisibilityNotifierActivityLifecycleCallback_Factory create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    // Stores the provider without resolving it; nothing is built until get() runs.
    return new ApplicationVisibilityNotifierActivityLifecycleCallback_Factory(localBroadcastManagerProvider);
  }

  public static ApplicationVisibilityNotifierActivityLifecycleCallback newInstance(
      LocalBroadcastManager localBroadcastManager) {
    return new ApplicationVisibilityNotifierActivityLifecycleCallback(localBroadcastManager);
  }
}
