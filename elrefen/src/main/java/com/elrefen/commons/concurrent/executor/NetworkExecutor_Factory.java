/*
 * Creates NetworkExecutor objects for injection, passing the JobDispatcher dependency as a Lazy so
 * that resolving it waits until the executor needs it.
 */
package com.elrefen.commons.concurrent.executor;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NetworkExecutor_Factory implements Factory<NetworkExecutor> {
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public NetworkExecutor_Factory(Provider<JobDispatcher> jobDispatcherProvider) {
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public NetworkExecutor get() {
    // Wrapping here rather than once in the constructor gives each new executor its own memoizing
    // Lazy. The provider itself is not touched until that Lazy is first read.
    return newInstance(DoubleCheck.lazy(jobDispatcherProvider));
  }

  public static NetworkExecutor_Factory create(Provider<JobDispatcher> jobDispatcherProvider) {
    return new NetworkExecutor_Factory(jobDispatcherProvider);
  }

  public static NetworkExecutor newInstance(Lazy<JobDispatcher> jobDispatcher) {
    return new NetworkExecutor(jobDispatcher);
  }
}
