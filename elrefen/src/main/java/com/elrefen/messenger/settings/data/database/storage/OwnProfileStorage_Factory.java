/*
 * Dagger factory that builds OwnProfileStorage around a KeyValueStorage. Unlike the mapper
 * factories, it keeps a provider, and create() returns a new factory on each call.
 */
package com.elrefen.messenger.settings.data.database.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class OwnProfileStorage_Factory implements Factory<OwnProfileStorage> {
  public final Provider<KeyValueStorage> storageProvider;

  public OwnProfileStorage_Factory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public OwnProfileStorage get() {
    // The provider is queried on every get(), so each new storage wraps whatever instance the
    // provider yields at that moment.
    return newInstance(storageProvider.get());
  }

  public static OwnProfileStorage_Factory create(Provider<KeyValueStorage> storageProvider) {
    return new OwnProfileStorage_Factory(storageProvider);
  }

  public static OwnProfileStorage newInstance(KeyValueStorage storage) {
    return new OwnProfileStorage(storage);
  }
}
