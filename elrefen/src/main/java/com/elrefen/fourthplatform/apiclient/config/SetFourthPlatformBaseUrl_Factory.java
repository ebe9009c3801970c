/*
 * Supplies SetFourthPlatformBaseUrl instances for Dagger, each wrapping a
 * FourthPlatformConfigRepository. get asks repositoryProvider for a repository on every call and
 * passes it to newInstance, which invokes the constructor. create only stores the provider, so
 * nothing is resolved until get runs.
 */
package com.elrefen.fourthplatform.apiclient.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetFourthPlatformBaseUrl_Factory implements Factory<SetFourthPlatformBaseUrl> {
  public final Provider<FourthPlatformConfigRepository> repositoryProvider;

  public SetFourthPlatformBaseUrl_Factory(
      Provider<FourthPlatformConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetFourthPlatformBaseUrl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetFourthPlatformBaseUrl_Factory create(
      Provider<FourthPlatformConfigRepository> repositoryProvider) {
    return new SetFourthPlatformBaseUrl_Factory(repositoryProvider);
  }

  public static SetFourthPlatformBaseUrl newInstance(
      FourthPlatformConfigRepository repository) {
    return new SetFourthPlatformBaseUrl(repository);
  }
}
