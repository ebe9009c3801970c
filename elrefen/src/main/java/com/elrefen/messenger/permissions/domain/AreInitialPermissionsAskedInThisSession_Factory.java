/*
 * Dagger factory for AreInitialPermissionsAskedInThisSession, which is built around an
 * InitialPermissionsRepository taken from repositoryProvider.
 */
package com.elrefen.messenger.permissions.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.data.InitialPermissionsRepository;

import javax.inject.Provider;

public final class AreInitialPermissionsAskedInThisSession_Factory implements Factory<AreInitialPermissionsAskedInThisSession> {
  public final Provider<InitialPermissionsRepository> repositoryProvider;

  public AreInitialPermissionsAskedInThisSession_Factory(
      Provider<InitialPermissionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider for a repository and wraps it in a new object. Whether those
   * objects share one repository depends on how the provider is scoped.
   */
  @Override
  public AreInitialPermissionsAskedInThisSession get() {
    return newInstance(repositoryProvider.get());
  }

  public static AreInitialPermissionsAskedInThisSession_Factory create(
      Provider<InitialPermissionsRepository> repositoryProvider) {
    return new AreInitialPermissionsAskedInThisSession_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the repository.
   */
  public static AreInitialPermissionsAskedInThisSession newInstance(
      InitialPermissionsRepository repository) {
    return new AreInitialPermissionsAskedInThisSession(repository);
  }
}
