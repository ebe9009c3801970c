/*
 * Builds NotificationsDisabledBannerRepository objects over a NotificationsDisabledBannerStorage
 * taken from a single provider. The provider is resolved once per get call, and each call returns
 * a new repository.
 */
package com.elrefen.inbox.banner.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsDisabledBannerRepository_Factory
    implements Factory<NotificationsDisabledBannerRepository> {
  public final Provider<NotificationsDisabledBannerStorage> storageProvider;

  public NotificationsDisabledBannerRepository_Factory(
      Provider<NotificationsDisabledBannerStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public NotificationsDisabledBannerRepository get() {
    return newInstance(storageProvider.get());
  }

  public static NotificationsDisabledBannerRepository_Factory create(
      Provider<NotificationsDisabledBannerStorage> storageProvider) {
    return new NotificationsDisabledBannerRepository_Factory(storageProvider);
  }

  /**
   * Lets a caller that already holds the storage build a repository directly, bypassing the
   * provider.
   */
  public static NotificationsDisabledBannerRepository newInstance(
      NotificationsDisabledBannerStorage storage) {
    return new NotificationsDisabledBannerRepository(storage);
  }
}
