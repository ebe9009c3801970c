/*
 * Supplies AccountWidgetSubscriptionsKeyValueStorage objects built from one KeyValueStorage and a
 * Json instance, both resolved from providers only when get() is called. The constructor keeps the
 * providers as given, and newInstance() offers the same construction to callers that already hold
 * the two objects.
 */
package com.elrefen.accountwidget.subscriptions.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.json.Json;

import javax.inject.Provider;

public final class AccountWidgetSubscriptionsKeyValueStorage_Factory implements Factory<AccountWidgetSubscriptionsKeyValueStorage> {
  public final Provider<KeyValueStorage> storageProvider;

  public final Provider<Json> jsonProvider;

  public AccountWidgetSubscriptionsKeyValueStorage_Factory(
      Provider<KeyValueStorage> storageProvider, Provider<Json> jsonProvider) {
    this.storageProvider = storageProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AccountWidgetSubscriptionsKeyValueStorage get() {
    // The storage provider is queried before the Json provider, and every call yields a new
    // object.
    return newInstance(storageProvider.get(), jsonProvider.get());
  }

  public static AccountWidgetSubscriptionsKeyValueStorage_Factory create(
      Provider<KeyValueStorage> storageProvider, Provider<Json> jsonProvider) {
    return new AccountWidgetSubscriptionsKeyValueStorage_Factory(storageProvider, jsonProvider);
  }

  public static AccountWidgetSubscriptionsKeyValueStorage newInstance(KeyValueStorage storage,
      Json json) {
    return new AccountWidgetSubscriptionsKeyValueStorage(storage, json);
  }
}
