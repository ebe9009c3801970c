/*
 * Builds a JobManagerConfigurationProvider from an Android Context and a job-queue NetworkUtil,
 * both pulled from their providers when get is called. Unlike the executor factories, no Lazy is
 * involved, so both dependencies are resolved eagerly.
 */
package com.elrefen.commons.concurrent.provider;

import dagger.internal.Factory;

import android.content.Context;

import com.birbit.android.jobqueue.network.NetworkUtil;

import javax.inject.Provider;

public final class JobManagerConfigurationProvider_Factory
    implements Factory<JobManagerConfigurationProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkUtil> networkUtilProvider;

  public JobManagerConfigurationProvider_Factory(Provider<Context> contextProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public JobManagerConfigurationProvider get() {
    // Context is resolved before NetworkUtil, following argument order. A failure in either
    // provider propagates out of get, and no instance is built.
    return newInstance(contextProvider.get(), networkUtilProvider.get());
  }

  public static JobManagerConfigurationProvider_Factory create(
      Provider<Context> contextProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new JobManagerConfigurationProvider_Factory(contextProvider, networkUtilProvider);
  }

  /**
   * Static entry point for when both dependencies are already at hand, bypassing the providers.
   */
  public static JobManagerConfigurationProvider newInstance(
      Context context, NetworkUtil networkUtil) {
    return new JobManagerConfigurationProvider(context, networkUtil);
  }
}
