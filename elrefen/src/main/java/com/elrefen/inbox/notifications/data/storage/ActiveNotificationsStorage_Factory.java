/*
 * Dagger factory for ActiveNotificationsStorage, built on a KeyValueStorage. get() resolves the
 * KeyValueStorage provider and passes the value to newInstance, which constructs a new storage
 * object each time.
 */
package com.elrefen.inbox.notifications.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class ActiveNotificationsStorage_Factory implements Factory<ActiveNotificationsStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public ActiveNotificationsStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public ActiveNotificationsStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static ActiveNotificationsStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new ActiveNotificationsStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Can be called directly when a KeyValueStorage is already at hand; the argument is not checked
   * for null.
   */
  public static ActiveNotificationsStorage newInstance(KeyValueStorage keyValueStorage) {
    return new ActiveNotificationsStorage(keyValueStorage);
  }
}
