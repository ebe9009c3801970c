/*
 * Produces InitFourthPlatformApiClient objects from one FourthPlatformConfigRepository provider,
 * the same repository type the request sender takes. create only stores the provider; get resolves
 * it on every call and passes the repository to the constructor through newInstance.
 */
package com.elrefen.fourthplatform.apiclient;

import dagger.internal.Factory;

import com.elrefen.fourthplatform.apiclient.config.FourthPlatformConfigRepository;

import javax.inject.Provider;

public final class InitFourthPlatformApiClient_Factory implements Factory<InitFourthPlatformApiClient> {
  public final Provider<FourthPlatformConfigRepository> configRepositoryProvider;

  public InitFourthPlatformApiClient_Factory(
      Provider<FourthPlatformConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Each call returns a separate instance, even when the provider hands back the same repository.
   */
  @Override
  public InitFourthPlatformApiClient get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static InitFourthPlatformApiClient_Factory create(
      Provider<FourthPlatformConfigRepository> configRepositoryProvider) {
    return new InitFourthPlatformApiClient_Factory(configRepositoryProvider);
  }

  public static InitFourthPlatformApiClient newInstance(
      FourthPlatformConfigRepository configRepository) {
    return new InitFourthPlatformApiClient(configRepository);
  }
}
