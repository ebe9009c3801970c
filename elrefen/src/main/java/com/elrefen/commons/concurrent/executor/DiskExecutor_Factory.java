/*
 * Supplies DiskExecutor instances to Dagger's graph, each receiving its JobDispatcher behind a
 * Lazy rather than as a resolved instance.
 */
package com.elrefen.commons.concurrent.executor;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DiskExecutor_Factory implements Factory<DiskExecutor> {
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public DiskExecutor_Factory(Provider<JobDispatcher> jobDispatcherProvider) {
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public DiskExecutor get() {
    // A fresh DoubleCheck wrapper on each call means every DiskExecutor caches its own dispatcher
    // lookup, made on first use and then reused.
    return newInstance(DoubleCheck.lazy(jobDispatcherProvider));
  }

  public static DiskExecutor_Factory create(Provider<JobDispatcher> jobDispatcherProvider) {
    return new DiskExecutor_Factory(jobDispatcherProvider);
  }

  public static DiskExecutor newInstance(Lazy<JobDispatcher> jobDispatcher) {
    return new DiskExecutor(jobDispatcher);
  }
}
