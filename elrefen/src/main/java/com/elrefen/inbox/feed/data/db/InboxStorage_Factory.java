/*
 * Builds InboxStorage objects, which combine key-value storage, the ORMLite storage, a
 * notification-to-DO mapper and a time source. get() resolves the four providers in order and
 * passes them to newInstance, which calls the InboxStorage constructor. The ORMLite storage and
 * the mapper come through their own providers.
 */
package com.elrefen.inbox.feed.data.db;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.inbox.feed.data.NotificationToDOMapper;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class InboxStorage_Factory implements Factory<InboxStorage> {
  /**
   * Each Provider field is called once per get(), so a build reads the current binding of each
   * dependency every time.
   */
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<InboxOrmliteStorage> ormliteStorageProvider;

  public final Provider<NotificationToDOMapper> notificationToDOMapperProvider;

  public final Provider<TimeProvider> timeProvider;

  public InboxStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<InboxOrmliteStorage> ormliteStorageProvider,
      Provider<NotificationToDOMapper> notificationToDOMapperProvider,
      Provider<TimeProvider> timeProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.ormliteStorageProvider = ormliteStorageProvider;
    this.notificationToDOMapperProvider = notificationToDOMapperProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public InboxStorage get() {
    // The order of the arguments is the order in which the providers are resolved; a failure in an
    // early provider skips the later ones.
    return newInstance(
        keyValueStorageProvider.get(),
        ormliteStorageProvider.get(),
        notificationToDOMapperProvider.get(),
        timeProvider.get());
  }

  public static InboxStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<InboxOrmliteStorage> ormliteStorageProvider,
      Provider<NotificationToDOMapper> notificationToDOMapperProvider,
      Provider<TimeProvider> timeProvider) {
    return new InboxStorage_Factory(keyValueStorageProvider, ormliteStorageProvider, notificationToDOMapperProvider, timeProvider);
  }

  /**
   * Creates a new InboxStorage on each call; the caller must pass dependencies in the
   * constructor's order.
   */
  public static InboxStorage newInstance(
      KeyValueStorage keyValueStorage,
      InboxOrmliteStorage ormliteStorage,
      NotificationToDOMapper notificationToDOMapper,
      TimeProvider timeProvider) {
    return new InboxStorage(keyValueStorage, ormliteStorage, notificationToDOMapper, timeProvider);
  }
}
