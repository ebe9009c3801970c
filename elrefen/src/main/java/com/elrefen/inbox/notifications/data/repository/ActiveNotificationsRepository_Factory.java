/*
 * Dagger factory for ActiveNotificationsRepository. get() takes an ActiveNotificationsStorage from
 * the stored provider and passes it to newInstance, which wraps it in a new repository; create()
 * builds the factory from that provider.
 */
package com.elrefen.inbox.notifications.data.repository;

import dagger.internal.Factory;

import com.elrefen.inbox.notifications.data.storage.ActiveNotificationsStorage;

import javax.inject.Provider;

public final class ActiveNotificationsRepository_Factory implements Factory<ActiveNotificationsRepository> {
  public final Provider<ActiveNotificationsStorage> storageProvider;

  public ActiveNotificationsRepository_Factory(
      Provider<ActiveNotificationsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ActiveNotificationsRepository get() {
    // The provider is asked on every call, so whether repositories share one storage depends on
    // how that provider is scoped.
    return newInstance(storageProvider.get());
  }

  public static ActiveNotificationsRepository_Factory create(
      Provider<ActiveNotificationsStorage> storageProvider) {
    return new ActiveNotificationsRepository_Factory(storageProvider);
  }

  public static ActiveNotificationsRepository newInstance(ActiveNotificationsStorage storage) {
    return new ActiveNotificationsRepository(storage);
  }
}
