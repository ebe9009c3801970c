/*
 * Supplies SubscriptionFlowFieldStorage objects backed by a KeyValueStorage. The storage is
 * fetched from its Provider each time get() runs.
 */
package com.elrefen.loyalty.subscriptionflow.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class SubscriptionFlowFieldStorage_Factory
    implements Factory<SubscriptionFlowFieldStorage> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public SubscriptionFlowFieldStorage_Factory(Provider<KeyValueStorage> keyValueStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public SubscriptionFlowFieldStorage get() {
    return newInstance(keyValueStorageProvider.get());
  }

  public static SubscriptionFlowFieldStorage_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider) {
    return new SubscriptionFlowFieldStorage_Factory(keyValueStorageProvider);
  }

  /**
   * Direct path for callers that already hold a KeyValueStorage. get() delegates here, so both
   * routes build the storage the same way.
   */
  public static SubscriptionFlowFieldStorage newInstance(KeyValueStorage keyValueStorage) {
    return new SubscriptionFlowFieldStorage(keyValueStorage);
  }
}
