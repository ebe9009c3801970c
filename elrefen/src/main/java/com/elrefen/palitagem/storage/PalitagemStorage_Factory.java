/*
 * Supplies PalitagemStorage objects, each built over a KeyValueStorage that get pulls from the
 * stored provider and hands to newInstance; create only records the provider.
 */
package com.elrefen.palitagem.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class PalitagemStorage_Factory implements Factory<PalitagemStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public PalitagemStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public PalitagemStorage get() {
    // The key-value store is resolved on every call, and a new PalitagemStorage wraps whatever
    // that provider returns.
    return newInstance(keyValueStorageProvider.get());
  }

  public static PalitagemStorage_Factory create(Provider<KeyValueStorage> keyValueStorageProvider) {
    return new PalitagemStorage_Factory(keyValueStorageProvider);
  }

  public static PalitagemStorage newInstance(KeyValueStorage keyValueStorage) {
    return new PalitagemStorage(keyValueStorage);
  }
}
