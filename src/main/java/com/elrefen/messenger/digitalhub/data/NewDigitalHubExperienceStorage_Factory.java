/*
 * Supplies NewDigitalHubExperienceStorage to Dagger. The storage is backed by a KeyValueStorage
 * taken from the held provider and handed to the constructor through newInstance.
 */
package com.elrefen.messenger.digitalhub.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class NewDigitalHubExperienceStorage_Factory
    implements Factory<NewDigitalHubExperienceStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public NewDigitalHubExperienceStorage_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public NewDigitalHubExperienceStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static NewDigitalHubExperienceStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new NewDigitalHubExperienceStorage_Factory(keyValueStorageProvider);
  }

  /**
   * get() goes through this static method, and a caller that already holds a KeyValueStorage can
   * call it directly. It does not null-check the argument.
   */
  public static NewDigitalHubExperienceStorage newInstance(KeyValueStorage keyValueStorage) {
    return new NewDigitalHubExperienceStorage(keyValueStorage);
  }
}
