/*
 * Builds ComputationExecutor instances for Dagger. Each instance gets a lazily resolved
 * JobDispatcher, so the dispatcher is obtained only when the executor first asks for it.
 */
package com.elrefen.commons.concurrent.executor;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ComputationExecutor_Factory implements Factory<ComputationExecutor> {
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public ComputationExecutor_Factory(Provider<JobDispatcher> jobDispatcherProvider) {
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public ComputationExecutor get() {
    // DoubleCheck.lazy wraps the provider so that the JobDispatcher is fetched at most once per
    // executor, on the first Lazy.get call, and not during construction.
    return newInstance(DoubleCheck.lazy(jobDispatcherProvider));
  }

  public static ComputationExecutor_Factory create(
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new ComputationExecutor_Factory(jobDispatcherProvider);
  }

  public static ComputationExecutor newInstance(Lazy<JobDispatcher> jobDispatcher) {
    return new ComputationExecutor(jobDispatcher);
  }
}
