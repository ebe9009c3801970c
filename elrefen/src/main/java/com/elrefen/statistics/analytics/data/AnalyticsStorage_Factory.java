/*
 * Supplies AnalyticsStorage to Dagger around the KeyValueStorage taken from the injected provider;
 * get resolves that provider and newInstance calls the AnalyticsStorage constructor with the
 * result.
 */
package com.elrefen.statistics.analytics.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class AnalyticsStorage_Factory implements Factory<AnalyticsStorage> {
  public final Provider<KeyValueStorage> storageProvider;

  public AnalyticsStorage_Factory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsStorage get() {
    // A fresh AnalyticsStorage is built on every call, even when the provider hands back the same
    // KeyValueStorage each time.
    return newInstance(storageProvider.get());
  }

  public static AnalyticsStorage_Factory create(Provider<KeyValueStorage> storageProvider) {
    return new AnalyticsStorage_Factory(storageProvider);
  }

  public static AnalyticsStorage newInstance(KeyValueStorage storage) {
    return new AnalyticsStorage(storage);
  }
}
