/*
 * Supplies LogoutFourthPlatformApiClient instances for Dagger from two providers, the config
 * repository and an OnFourthPlatformApiClientLogout. create stores both providers. get resolves
 * each once per call and forwards them to newInstance, which calls the constructor in the same
 * repository-then-logout order.
 */
package com.elrefen.fourthplatform.apiclient.config;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.adapter.OnFourthPlatformApiClientLogout;

import javax.inject.Provider;

public final class LogoutFourthPlatformApiClient_Factory implements Factory<LogoutFourthPlatformApiClient> {
  public final Provider<FourthPlatformConfigRepository> repositoryProvider;

  public final Provider<OnFourthPlatformApiClientLogout> logoutProvider;

  public LogoutFourthPlatformApiClient_Factory(
      Provider<FourthPlatformConfigRepository> repositoryProvider,
      Provider<OnFourthPlatformApiClientLogout> logoutProvider) {
    this.repositoryProvider = repositoryProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public LogoutFourthPlatformApiClient get() {
    // repositoryProvider is asked before logoutProvider, and a failure in the first leaves the
    // second uncalled.
    return newInstance(repositoryProvider.get(), logoutProvider.get());
  }

  public static LogoutFourthPlatformApiClient_Factory create(
      Provider<FourthPlatformConfigRepository> repositoryProvider,
      Provider<OnFourthPlatformApiClientLogout> logoutProvider) {
    return new LogoutFourthPlatformApiClient_Factory(repositoryProvider, logoutProvider);
  }

  /**
   * Builds the object from values the caller already holds, bypassing both providers.
   */
  public static LogoutFourthPlatformApiClient newInstance(
      FourthPlatformConfigRepository repository, OnFourthPlatformApiClientLogout logout) {
    return new LogoutFourthPlatformApiClient(repository, logout);
  }
}
