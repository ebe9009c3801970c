/*
 * Builds MarketingCloudStorage from a KeyValueStorage and an IsSdkEnabledByDefault, each held in a
 * provider. create() stores both providers without resolving them. get() resolves them afresh on
 * every call and passes them to newInstance, which constructs a new storage each time.
 */
package com.elrefen.marketingcloud.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class MarketingCloudStorage_Factory implements Factory<MarketingCloudStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<IsSdkEnabledByDefault> isSdkEnabledByDefaultProvider;

  public MarketingCloudStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<IsSdkEnabledByDefault> isSdkEnabledByDefaultProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.isSdkEnabledByDefaultProvider = isSdkEnabledByDefaultProvider;
  }

  @Override
  public MarketingCloudStorage get() {
    // The key-value storage is fetched before the default-flag object. If either provider throws,
    // no storage is built.
    return newInstance(keyValueStorageProvider.get(), isSdkEnabledByDefaultProvider.get());
  }

  public static MarketingCloudStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<IsSdkEnabledByDefault> isSdkEnabledByDefaultProvider) {
    return new MarketingCloudStorage_Factory(keyValueStorageProvider, isSdkEnabledByDefaultProvider);
  }

  public static MarketingCloudStorage newInstance(KeyValueStorage keyValueStorage,
      IsSdkEnabledByDefault isSdkEnabledByDefault) {
    return new MarketingCloudStorage(keyValueStorage, isSdkEnabledByDefault);
  }
}
