/*
 * Creates PendingTasksSharedPreferencesStorage objects for Dagger from a KeyValueStorage provider
 * and a GetVersionCode provider. The constructor, or create, only keeps the two providers. Each
 * get resolves both once and passes them to newInstance, which calls the storage constructor.
 */
package com.elrefen.pendingtasks.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.pendingtasks.GetVersionCode;

import javax.inject.Provider;

public final class PendingTasksSharedPreferencesStorage_Factory implements
    Factory<PendingTasksSharedPreferencesStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<GetVersionCode> getVersionCodeProvider;

  public PendingTasksSharedPreferencesStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<GetVersionCode> getVersionCodeProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.getVersionCodeProvider = getVersionCodeProvider;
  }

  @Override
  public PendingTasksSharedPreferencesStorage get() {
    // Every call constructs a new storage object. Instances given the same KeyValueStorage still
    // read and write the same keys.
    return newInstance(keyValueStorageProvider.get(), getVersionCodeProvider.get());
  }

  public static PendingTasksSharedPreferencesStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<GetVersionCode> getVersionCodeProvider) {
    return new PendingTasksSharedPreferencesStorage_Factory(keyValueStorageProvider, getVersionCodeProvider);
  }

  /**
   * Lets code that already holds the two dependencies build the storage without any providers.
   */
  public static PendingTasksSharedPreferencesStorage newInstance(
      KeyValueStorage keyValueStorage, GetVersionCode getVersionCode) {
    return new PendingTasksSharedPreferencesStorage(keyValueStorage, getVersionCode);
  }
}
