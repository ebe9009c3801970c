/*
 * Dagger factory that makes AppEventsStorage from a KeyValueStorage: get resolves the key-value
 * store from its provider on each call and returns a new storage object, and the static create and
 * newInstance let callers either wire a provider or pass a ready store.
 */
package com.elrefen.usersettings.appevent.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class AppEventsStorage_Factory implements Factory<AppEventsStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public AppEventsStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public AppEventsStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static AppEventsStorage_Factory create(Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AppEventsStorage_Factory(keyValueStorageProvider);
  }

  public static AppEventsStorage newInstance(KeyValueStorage keyValueStorage) {
    return new AppEventsStorage(keyValueStorage);
  }
}
