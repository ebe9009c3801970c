/*
 * Dagger factory for MigratePersistedDataIfNeeded, built from an InitialPermissionsRepository that
 * repositoryProvider supplies.
 */
package com.elrefen.messenger.permissions.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.data.InitialPermissionsRepository;

import javax.inject.Provider;

public final class MigratePersistedDataIfNeeded_Factory implements Factory<MigratePersistedDataIfNeeded> {
  public final Provider<InitialPermissionsRepository> repositoryProvider;

  public MigratePersistedDataIfNeeded_Factory(
      Provider<InitialPermissionsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Reads the repository provider and returns a new MigratePersistedDataIfNeeded each time. This
   * factory keeps no instance between calls.
   */
  @Override
  public MigratePersistedDataIfNeeded get() {
    return newInstance(repositoryProvider.get());
  }

  public static MigratePersistedDataIfNeeded_Factory create(
      Provider<InitialPermissionsRepository> repositoryProvider) {
    return new MigratePersistedDataIfNeeded_Factory(repositoryProvider);
  }

  public static MigratePersistedDataIfNeeded newInstance(
      InitialPermissionsRepository repository) {
    return new MigratePersistedDataIfNeeded(repository);
  }
}
