/*
 * Creates BackgroundApiCallsDetector instances, each given the JobDispatcher that
 * jobDispatcherProvider returns when get() runs. create builds the factory from a provider, and
 * newInstance builds a detector from a JobDispatcher already in hand.
 */
package com.elrefen.core.background;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;

import javax.inject.Provider;

public final class BackgroundApiCallsDetector_Factory implements Factory<BackgroundApiCallsDetector> {
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public BackgroundApiCallsDetector_Factory(Provider<JobDispatcher> jobDispatcherProvider) {
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  @Override
  public BackgroundApiCallsDetector get() {
    // The provider is queried on every call, so whether detectors share a JobDispatcher depends on
    // what that provider returns.
    return newInstance(jobDispatcherProvider.get());
  }

  public static BackgroundApiCallsDetector_Factory create(
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new BackgroundApiCallsDetector_Factory(jobDispatcherProvider);
  }

  public static BackgroundApiCallsDetector newInstance(JobDispatcher jobDispatcher) {
    return new BackgroundApiCallsDetector(jobDispatcher);
  }
}
