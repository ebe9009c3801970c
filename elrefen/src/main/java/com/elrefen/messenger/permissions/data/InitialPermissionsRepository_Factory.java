/*
 * Dagger factory for InitialPermissionsRepository, whose only dependency is a KeyValueStorage
 * supplied through storageProvider.
 */
package com.elrefen.messenger.permissions.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class InitialPermissionsRepository_Factory implements Factory<InitialPermissionsRepository> {
  public final Provider<KeyValueStorage> storageProvider;

  public InitialPermissionsRepository_Factory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  /**
   * Reads the storage provider on each call and wraps the result in a new repository. This factory
   * caches no instance.
   */
  @Override
  public InitialPermissionsRepository get() {
    return newInstance(storageProvider.get());
  }

  public static InitialPermissionsRepository_Factory create(Provider<KeyValueStorage> storageProvider) {
    return new InitialPermissionsRepository_Factory(storageProvider);
  }

  public static InitialPermissionsRepository newInstance(KeyValueStorage storage) {
    return new InitialPermissionsRepository(storage);
  }
}
