/*
 * Builds NotificationsDisabledBannerStorage objects over a KeyValueStorage from one provider,
 * which is resolved only when get runs. Each get returns a new storage wrapper, and two wrappers
 * built here share a key-value store only if the provider returns the same one.
 */
package com.elrefen.inbox.banner.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class NotificationsDisabledBannerStorage_Factory
    implements Factory<NotificationsDisabledBannerStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public NotificationsDisabledBannerStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public NotificationsDisabledBannerStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static NotificationsDisabledBannerStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new NotificationsDisabledBannerStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Takes the key-value store directly, skipping the provider.
   */
  public static NotificationsDisabledBannerStorage newInstance(KeyValueStorage keyValueStorage) {
    return new NotificationsDisabledBannerStorage(keyValueStorage);
  }
}
