/*
 * Produces UIExecutor instances through Dagger's Factory interface, deferring the JobDispatcher
 * lookup behind a thread-safe Lazy.
 */
package com.elrefen.commons.concurrent.executor;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UIExecutor_Factory implements Factory<UIExecutor> {
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public UIExecutor_Factory(Provider<JobDispatcher> jobDispatcherProvider) {
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public UIExecutor get() {
    // Each call returns a new UIExecutor with a new Lazy. The first Lazy.get on it calls
    // jobDispatcherProvider.get once and caches the result.
    return newInstance(DoubleCheck.lazy(jobDispatcherProvider));
  }

  public static UIExecutor_Factory create(Provider<JobDispatcher> jobDispatcherProvider) {
    return new UIExecutor_Factory(jobDispatcherProvider);
  }

  public static UIExecutor newInstance(Lazy<JobDispatcher> jobDispatcher) {
    return new UIExecutor(jobDispatcher);
  }
}
