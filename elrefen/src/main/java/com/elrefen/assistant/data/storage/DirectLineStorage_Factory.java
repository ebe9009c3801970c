/*
 * Gives Dagger a DirectLineStorage built on the KeyValueStorage from its one provider. get()
 * builds a new wrapper on every call. Since DirectLineStorage keeps no copy of its own, wrappers
 * over one store read and write the same values.
 */
package com.elrefen.assistant.data.storage;

import dagger.internal.Factory;
import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class DirectLineStorage_Factory implements Factory<DirectLineStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public DirectLineStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public DirectLineStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static DirectLineStorage_Factory create(Provider<KeyValueStorage> keyValueStorageProvider) {
    return new DirectLineStorage_Factory(keyValueStorageProvider);
  }

  public static DirectLineStorage newInstance(KeyValueStorage keyValueStorage) {
    return new DirectLineStorage(keyValueStorage);
  }
}
