/*
 * Builds EnabledIsManagedSdkAccepted objects for Dagger. The factory holds a provider of
 * OptInOutRepository, and each get call takes a repository from it and passes it to the static
 * newInstance, which calls the constructor.
 */
package com.elrefen.optinout.enabled;

import dagger.internal.Factory;

import com.elrefen.optinout.data.OptInOutRepository;

import javax.inject.Provider;

public final class EnabledIsManagedSdkAccepted_Factory implements Factory<EnabledIsManagedSdkAccepted> {
  public final Provider<OptInOutRepository> repositoryProvider;

  public EnabledIsManagedSdkAccepted_Factory(Provider<OptInOutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnabledIsManagedSdkAccepted get() {
    // Each call returns a new object, and this class reuses nothing between calls.
    return newInstance(repositoryProvider.get());
  }

  public static EnabledIsManagedSdkAccepted_Factory create(
      Provider<OptInOutRepository> repositoryProvider) {
    return new EnabledIsManagedSdkAccepted_Factory(repositoryProvider);
  }

  public static EnabledIsManagedSdkAccepted newInstance(OptInOutRepository repository) {
    return new EnabledIsManagedSdkAccepted(repository);
  }
}
