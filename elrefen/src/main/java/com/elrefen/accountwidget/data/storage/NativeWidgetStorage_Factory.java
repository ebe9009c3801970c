/*
 * Produces NativeWidgetStorage for Dagger and backs each one with the KeyValueStorage taken from
 * the injected provider.
 */
package com.elrefen.accountwidget.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class NativeWidgetStorage_Factory implements Factory<NativeWidgetStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public NativeWidgetStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public NativeWidgetStorage get() {
    // The key-value store is fetched on every get(), not once per factory. A provider that returns
    // a new store each time therefore gives each NativeWidgetStorage its own store.
    return newInstance(keyValueStorageProvider.get());
  }

  public static NativeWidgetStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new NativeWidgetStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Proxies {@link NativeWidgetStorage#NativeWidgetStorage}.
   */
  public static NativeWidgetStorage newInstance(
      KeyValueStorage keyValueStorage) {
    return new NativeWidgetStorage(keyValueStorage);
  }
}
