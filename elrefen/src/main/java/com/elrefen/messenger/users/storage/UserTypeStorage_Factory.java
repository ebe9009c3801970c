/*
 * Builds UserTypeStorage objects for dependency injection from a KeyValueStorage provider. create
 * only wraps the provider. Each get call asks that provider for a storage and passes it to
 * newInstance, so the factory keeps no UserTypeStorage of its own.
 */
package com.elrefen.messenger.users.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class UserTypeStorage_Factory implements Factory<UserTypeStorage> {
  public final Provider<KeyValueStorage> storageProvider;

  public UserTypeStorage_Factory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public UserTypeStorage get() {
    return newInstance(storageProvider.get());
  }

  public static UserTypeStorage_Factory create(Provider<KeyValueStorage> storageProvider) {
    return new UserTypeStorage_Factory(storageProvider);
  }

  public static UserTypeStorage newInstance(KeyValueStorage storage) {
    return new UserTypeStorage(storage);
  }
}
