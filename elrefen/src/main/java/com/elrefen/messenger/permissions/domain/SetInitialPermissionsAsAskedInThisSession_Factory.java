/*
 * Dagger factory that supplies SetInitialPermissionsAsAskedInThisSession objects, each wrapping an
 * InitialPermissionsRepository from repositoryProvider.
 */
package com.elrefen.messenger.permissions.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.data.InitialPermissionsRepository;

import javax.inject.Provider;

public final class SetInitialPermissionsAsAskedInThisSession_Factory implements Factory<SetInitialPermissionsAsAskedInThisSession> {
  public final Provider<InitialPermissionsRepository> repositoryProvider;

  public SetInitialPermissionsAsAskedInThisSession_Factory(
      Provider<InitialPermissionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call yields a new object. Any session state it records lives in the repository the
   * provider returns, not in this factory.
   */
  @Override
  public SetInitialPermissionsAsAskedInThisSession get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetInitialPermissionsAsAskedInThisSession_Factory create(
      Provider<InitialPermissionsRepository> repositoryProvider) {
    return new SetInitialPermissionsAsAskedInThisSession_Factory(repositoryProvider);
  }

  /**
   * Constructs directly from a repository the caller already holds.
   */
  public static SetInitialPermissionsAsAskedInThisSession newInstance(
      InitialPermissionsRepository repository) {
    return new SetInitialPermissionsAsAskedInThisSession(repository);
  }
}
