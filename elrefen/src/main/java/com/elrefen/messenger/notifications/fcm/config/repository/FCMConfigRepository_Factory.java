/*
 * Builds FCMConfigRepository objects for Dagger's object graph by asking a storage provider for a
 * SharedPreferencesFCMConfigStorage and passing it to the repository constructor.
 */
package com.elrefen.messenger.notifications.fcm.config.repository;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.config.storage.SharedPreferencesFCMConfigStorage;

import javax.inject.Provider;

public final class FCMConfigRepository_Factory implements Factory<FCMConfigRepository> {
  public final Provider<SharedPreferencesFCMConfigStorage> storageProvider;

  public FCMConfigRepository_Factory(Provider<SharedPreferencesFCMConfigStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FCMConfigRepository get() {
    // The storage provider is asked again on every call, and a new repository is constructed each
    // time. Whether repositories share one storage depends on how that provider is bound.
    return newInstance(storageProvider.get());
  }

  public static FCMConfigRepository_Factory create(
      Provider<SharedPreferencesFCMConfigStorage> storageProvider) {
    return new FCMConfigRepository_Factory(storageProvider);
  }

  public static FCMConfigRepository newInstance(SharedPreferencesFCMConfigStorage storage) {
    return new FCMConfigRepository(storage);
  }
}
