/*
 * Builds AvatarStorage objects for dependency injection from a KeyValueStorage provider. create
 * only wraps the provider. Each get call asks that provider for a storage and passes it to
 * newInstance, so the factory keeps no AvatarStorage of its own.
 */
package com.elrefen.messenger.users.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class AvatarStorage_Factory implements Factory<AvatarStorage> {
  public final Provider<KeyValueStorage> storageProvider;

  public AvatarStorage_Factory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AvatarStorage get() {
    return newInstance(storageProvider.get());
  }

  public static AvatarStorage_Factory create(Provider<KeyValueStorage> storageProvider) {
    return new AvatarStorage_Factory(storageProvider);
  }

  public static AvatarStorage newInstance(KeyValueStorage storage) {
    return new AvatarStorage(storage);
  }
}
