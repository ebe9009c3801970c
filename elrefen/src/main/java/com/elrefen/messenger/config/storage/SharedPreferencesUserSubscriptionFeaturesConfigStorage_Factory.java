/*
 * Dagger factory for SharedPreferencesUserSubscriptionFeaturesConfigStorage whose get() resolves
 * the KeyValueStorage provider on each call and passes it to newInstance, producing a new storage
 * every time.
 */
package com.elrefen.messenger.config.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class SharedPreferencesUserSubscriptionFeaturesConfigStorage_Factory implements Factory<SharedPreferencesUserSubscriptionFeaturesConfigStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public SharedPreferencesUserSubscriptionFeaturesConfigStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public SharedPreferencesUserSubscriptionFeaturesConfigStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  /**
   * Wraps the provider without resolving it; the store is fetched only when get() runs.
   */
  public static SharedPreferencesUserSubscriptionFeaturesConfigStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new SharedPreferencesUserSubscriptionFeaturesConfigStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Builds the storage from an already resolved KeyValueStorage, the same route get() follows.
   */
  public static SharedPreferencesUserSubscriptionFeaturesConfigStorage newInstance(
      KeyValueStorage keyValueStorage) {
    return new SharedPreferencesUserSubscriptionFeaturesConfigStorage(keyValueStorage);
  }
}
