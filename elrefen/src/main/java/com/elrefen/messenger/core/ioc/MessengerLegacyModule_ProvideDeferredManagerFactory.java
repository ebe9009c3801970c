/*
 * Binds JobDeferredManager to the DeferredManager interface. get() resolves a JobDeferredManager
 * and the module method returns that same object, so consumers of DeferredManager receive the
 * job-based implementation.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.JobDeferredManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessengerLegacyModule_ProvideDeferredManagerFactory
    implements Factory<DeferredManager> {
  public final MessengerLegacyModule module;

  public final Provider<JobDeferredManager> jobDeferredManagerProvider;

  public MessengerLegacyModule_ProvideDeferredManagerFactory(
      MessengerLegacyModule module, Provider<JobDeferredManager> jobDeferredManagerProvider) {
    this.module = module;
    this.jobDeferredManagerProvider = jobDeferredManagerProvider;
  }

  @Override
  public DeferredManager get() {
    // The JobDeferredManager is requested from its provider on every call; sharing one instance
    // depends on that provider, not on this factory.
    return provideDeferredManager(module, jobDeferredManagerProvider.get());
  }

  public static MessengerLegacyModule_ProvideDeferredManagerFactory create(
      MessengerLegacyModule module, Provider<JobDeferredManager> jobDeferredManagerProvider) {
    return new MessengerLegacyModule_ProvideDeferredManagerFactory(
        module, jobDeferredManagerProvider);
  }

  /** Proxies {@link MessengerLegacyModule#provideDeferredManager}. */
  public static DeferredManager provideDeferredManager(
      MessengerLegacyModule instance, JobDeferredManager jobDeferredManager) {
    // Because the module returns its argument, a null here can only come from the provider, and it
    // raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideDeferredManager(jobDeferredManager));
  }
}
