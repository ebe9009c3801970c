/*
 * Creates FirebaseMessagingTokenStorage instances for Dagger from a KeyValueStorage provider,
 * which stays unresolved until get() is called.
 */
package com.elrefen.messenger.notifications.fcm.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class FirebaseMessagingTokenStorage_Factory implements Factory<FirebaseMessagingTokenStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public FirebaseMessagingTokenStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public FirebaseMessagingTokenStorage get() {
    // A new token storage is constructed on every call. Whether it shares the underlying
    // KeyValueStorage with other objects depends on that provider's binding.
    return newInstance(keyValueStorageProvider.get());
  }

  public static FirebaseMessagingTokenStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new FirebaseMessagingTokenStorage_Factory(keyValueStorageProvider);
  }

  public static FirebaseMessagingTokenStorage newInstance(KeyValueStorage keyValueStorage) {
    return new FirebaseMessagingTokenStorage(keyValueStorage);
  }
}
