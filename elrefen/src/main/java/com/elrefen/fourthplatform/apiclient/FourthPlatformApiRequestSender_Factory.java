/*
 * Assembles FourthPlatformApiRequestSender objects from four collaborators: a
 * FourthPlatformHttpClient, a FourthPlatformConfigRepository, a FourthPlatformLogger and a
 * JobDispatcher. The factory holds one provider for each; get resolves them in constructor order
 * and forwards the results to newInstance, which calls the sender's constructor. The config
 * repository type is the same one InitFourthPlatformApiClient_Factory takes.
 */
package com.elrefen.fourthplatform.apiclient;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.fourthplatform.apiclient.client.FourthPlatformHttpClient;
import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository;

import javax.inject.Provider;

public final class FourthPlatformApiRequestSender_Factory implements Factory<FourthPlatformApiRequestSender> {
  public final Provider<FourthPlatformHttpClient> httpClientProvider;

  public final Provider<FourthPlatformConfigRepository> configRepositoryProvider;

  public final Provider<FourthPlatformLogger> loggerProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public FourthPlatformApiRequestSender_Factory(Provider<FourthPlatformHttpClient> httpClientProvider,
      Provider<FourthPlatformConfigRepository> configRepositoryProvider,
      Provider<FourthPlatformLogger> loggerProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    this.httpClientProvider = httpClientProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
  }

  /**
   * A new sender is built on every call; each of the four providers is asked once per call, left
   * to right, so an exception from one skips those after it.
   */
  @Override
  public FourthPlatformApiRequestSender get() {
    return newInstance(httpClientProvider.get(), configRepositoryProvider.get(), loggerProvider.get(), jobDispatcherProvider.get());
  }

  public static FourthPlatformApiRequestSender_Factory create(
      Provider<FourthPlatformHttpClient> httpClientProvider,
      Provider<FourthPlatformConfigRepository> configRepositoryProvider,
      Provider<FourthPlatformLogger> loggerProvider,
      Provider<JobDispatcher> jobDispatcherProvider) {
    return new FourthPlatformApiRequestSender_Factory(httpClientProvider, configRepositoryProvider, loggerProvider, jobDispatcherProvider);
  }

  /**
   * Static path for callers that already hold all four objects.
   */
  public static FourthPlatformApiRequestSender newInstance(FourthPlatformHttpClient httpClient,
      FourthPlatformConfigRepository configRepository, FourthPlatformLogger logger,
      JobDispatcher jobDispatcher) {
    return new FourthPlatformApiRequestSender(httpClient, configRepository, logger, jobDispatcher);
  }
}
