/*
 * Builds MedalliaConfigStorage objects on top of a KeyValueStorage supplied by a provider; the
 * factory holds only that provider and resolves it each time get() is called.
 */
package com.elrefen.medallia.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class MedalliaConfigStorage_Factory implements Factory<MedalliaConfigStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public MedalliaConfigStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public MedalliaConfigStorage get() {
    // Two get() calls give two distinct storage objects; whether they share one KeyValueStorage
    // depends on what the provider returns.
    return newInstance(keyValueStorageProvider.get());
  }

  public static MedalliaConfigStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new MedalliaConfigStorage_Factory(keyValueStorageProvider);
  }

  public static MedalliaConfigStorage newInstance(KeyValueStorage keyValueStorage) {
    return new MedalliaConfigStorage(keyValueStorage);
  }
}
