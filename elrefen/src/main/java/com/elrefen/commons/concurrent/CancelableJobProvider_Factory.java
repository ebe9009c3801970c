/*
 * Dagger factory that builds a CancelableJobProvider from a ThreadPolicyHelper, a
 * PathParamsBuilder, a boolean flag and a BackgroundJobsMonitor. Each get asks all four providers
 * again and passes the results to newInstance in constructor order. The product is therefore as
 * shared or as fresh as the providers make it.
 */
package com.elrefen.commons.concurrent;

import dagger.internal.Factory;

import com.elrefen.system.ThreadPolicyHelper;

import javax.inject.Provider;

public final class CancelableJobProvider_Factory implements Factory<CancelableJobProvider> {
  public final Provider<ThreadPolicyHelper> threadPolicyHelperProvider;
  public final Provider<PathParamsBuilder> pathParamsBuilderProvider;
  /**
   * Supplies the plain boolean passed as flag; get unboxes it, so a provider returning null throws
   * NullPointerException there.
   */
  public final Provider<Boolean> booleanProvider;
  public final Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider;

  public CancelableJobProvider_Factory(
      Provider<ThreadPolicyHelper> threadPolicyHelperProvider,
      Provider<PathParamsBuilder> pathParamsBuilderProvider,
      Provider<Boolean> booleanProvider,
      Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider) {
    this.threadPolicyHelperProvider = threadPolicyHelperProvider;
    this.pathParamsBuilderProvider = pathParamsBuilderProvider;
    this.booleanProvider = booleanProvider;
    this.backgroundJobsMonitorProvider = backgroundJobsMonitorProvider;
  }

  @Override
  public CancelableJobProvider get() {
    // Arguments are fetched in declaration order, matching the CancelableJobProvider constructor.
    return newInstance(
        threadPolicyHelperProvider.get(),
        pathParamsBuilderProvider.get(),
        booleanProvider.get().booleanValue(),
        backgroundJobsMonitorProvider.get());
  }

  /**
   * Wraps the given providers without calling any of them yet; values are fetched only when get
   * runs.
   */
  public static CancelableJobProvider_Factory create(
      Provider<ThreadPolicyHelper> threadPolicyHelperProvider,
      Provider<PathParamsBuilder> pathParamsBuilderProvider,
      Provider<Boolean> booleanProvider,
      Provider<BackgroundJobsMonitor> backgroundJobsMonitorProvider) {
    return new CancelableJobProvider_Factory(
        threadPolicyHelperProvider,
        pathParamsBuilderProvider,
        booleanProvider,
        backgroundJobsMonitorProvider);
  }

  /**
   * Lets callers build the provider directly from ready values. The boolean is passed through
   * unchanged as the constructor's third argument.
   */
  public static CancelableJobProvider newInstance(
      ThreadPolicyHelper threadPolicyHelper,
      PathParamsBuilder pathParamsBuilder,
      boolean flag,
      BackgroundJobsMonitor backgroundJobsMonitor) {
    return new CancelableJobProvider(
        threadPolicyHelper,
        pathParamsBuilder,
        flag,
        backgroundJobsMonitor);
  }
}
