/*
 * Builds an AppEventsRepository on top of AppEventsStorage for Dagger: get requests the storage
 * from its provider on every call and constructs a new repository, and newInstance does the same
 * for storage passed in directly.
 */
package com.elrefen.usersettings.appevent.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppEventsRepository_Factory implements Factory<AppEventsRepository> {
  public final Provider<AppEventsStorage> storageProvider;

  public AppEventsRepository_Factory(Provider<AppEventsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AppEventsRepository get() {
    return newInstance(storageProvider.get());
  }

  public static AppEventsRepository_Factory create(Provider<AppEventsStorage> storageProvider) {
    return new AppEventsRepository_Factory(storageProvider);
  }

  public static AppEventsRepository newInstance(AppEventsStorage storage) {
    return new AppEventsRepository(storage);
  }
}
