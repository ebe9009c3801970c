/*
 * Supplies ApplicationForegroundNotifierActivityLifecycleCallback objects built from a
 * LocalBroadcastManager and an InForeground. create() only wraps the two providers. get() resolves
 * both, the broadcast manager first, and passes them to newInstance, which calls the constructor;
 * newInstance can also be used directly with ready objects.
 */
package com.elrefen.messenger.core.lifecycle.callbacks;

import dagger.internal.Factory;

import com.elrefen.commons.util.LocalBroadcastManager;
import com.elrefen.messenger.util.InForeground;

import javax.inject.Provider;

public final class ApplicationForegroundNotifierActivityLifecycleCallback_Factory implements Factory<ApplicationForegroundNotifierActivityLifecycleCallback> {
  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public final Provider<InForeground> inForegroundProvider;

  public ApplicationForegroundNotifierActivityLifecycleCallback_Factory(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<InForeground> inForegroundProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.inForegroundProvider = inForegroundProvider;
  }

  @Override
  public ApplicationForegroundNotifierActivityLifecycleCallback get() {
    // Every call builds a new callback because newInstance always uses new; only the two
    // dependencies may be shared, depending on how their providers behave.
    return newInstance(localBroadcastManagerProvider.get(), inForegroundProvider.get());
  }

  public static ApplicationForegroundNotifierActivityLifecycleCallback_Factory create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<InForeground> inForegroundProvider) {
    return new ApplicationForegroundNotifierActivityLifecycleCallback_Factory(localBroadcastManagerProvider, inForegroundProvider);
  }

  public static ApplicationForegroundNotifierActivityLifecycleCallback newInstance(
      LocalBroadcastManager localBroadcastManager, InForeground inForeground) {
    return new ApplicationForegroundNotifierActivityLifecycleCallback(localBroadcastManager, inForeground);
  }
}
