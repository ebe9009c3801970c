/*
 * Supplies AssistantStorage to Dagger from a single KeyValueStorage provider. Each get() builds a
 * new AssistantStorage around whatever store the provider returns. Two instances therefore see the
 * same data only if they share one store.
 */
package com.elrefen.assistant.data.storage;

import dagger.internal.Factory;
import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class AssistantStorage_Factory implements Factory<AssistantStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public AssistantStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public AssistantStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static AssistantStorage_Factory create(Provider<KeyValueStorage> keyValueStorageProvider) {
    return new AssistantStorage_Factory(keyValueStorageProvider);
  }

  public static AssistantStorage newInstance(KeyValueStorage keyValueStorage) {
    return new AssistantStorage(keyValueStorage);
  }
}
