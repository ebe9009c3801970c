/*
 * Supplies GetFourthPlatformUserId instances for Dagger, each built around a
 * FourthPlatformConfigRepository taken from the stored provider. get resolves the provider on
 * every call and passes the result to newInstance, which calls the constructor; create only wraps
 * the provider.
 */
package com.elrefen.fourthplatform.apiclient.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFourthPlatformUserId_Factory implements Factory<GetFourthPlatformUserId> {
  public final Provider<FourthPlatformConfigRepository> repositoryProvider;

  public GetFourthPlatformUserId_Factory(
      Provider<FourthPlatformConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFourthPlatformUserId get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetFourthPlatformUserId_Factory create(
      Provider<FourthPlatformConfigRepository> repositoryProvider) {
    return new GetFourthPlatformUserId_Factory(repositoryProvider);
  }

  public static GetFourthPlatformUserId newInstance(FourthPlatformConfigRepository repository) {
    return new GetFourthPlatformUserId(repository);
  }
}
