/*
 * Builds ExploreStorage objects for Dagger from a single KeyValueStorage provider. get resolves
 * that provider anew on each call and passes the value to the storage constructor through
 * newInstance.
 */
package com.elrefen.explore.content.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class ExploreStorage_Factory implements Factory<ExploreStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public ExploreStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public ExploreStorage get() {
    // Returns a new ExploreStorage on every call, because this factory caches nothing.
    return newInstance(keyValueStorageProvider.get());
  }

  public static ExploreStorage_Factory create(Provider<KeyValueStorage> keyValueStorageProvider) {
    return new ExploreStorage_Factory(keyValueStorageProvider);
  }

  public static ExploreStorage newInstance(KeyValueStorage keyValueStorage) {
    return new ExploreStorage(keyValueStorage);
  }
}
