/*
 * Wraps a KeyValueStorage into a LivePersonStorage. The factory holds one provider. get resolves
 * it and passes the result to newInstance, which calls the constructor, so each call gives a new
 * LivePersonStorage over whatever KeyValueStorage the provider returns.
 */
package com.elrefen.liveperson.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class LivePersonStorage_Factory implements Factory<LivePersonStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public LivePersonStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public LivePersonStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static LivePersonStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new LivePersonStorage_Factory(keyValueStorageProvider);
  }

  public static LivePersonStorage newInstance(KeyValueStorage keyValueStorage) {
    return new LivePersonStorage(keyValueStorage);
  }
}
