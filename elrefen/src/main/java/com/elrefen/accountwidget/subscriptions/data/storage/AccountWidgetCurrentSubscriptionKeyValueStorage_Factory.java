/*
 * Builds AccountWidgetCurrentSubscriptionKeyValueStorage objects from two KeyValueStorage
 * instances and a Json instance, each fetched from its own provider when get() runs. Both storages
 * have the same type, so only argument position tells them apart: the first becomes primaryStorage
 * and the second becomes secondaryStorage.
 */
package com.elrefen.accountwidget.subscriptions.data.storage;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.json.Json;

import javax.inject.Provider;

public final class AccountWidgetCurrentSubscriptionKeyValueStorage_Factory implements Factory<AccountWidgetCurrentSubscriptionKeyValueStorage> {
  public final Provider<KeyValueStorage> primaryStorageProvider;

  public final Provider<KeyValueStorage> secondaryStorageProvider;

  public final Provider<Json> jsonProvider;

  public AccountWidgetCurrentSubscriptionKeyValueStorage_Factory(
      Provider<KeyValueStorage> primaryStorageProvider,
      Provider<KeyValueStorage> secondaryStorageProvider, Provider<Json> jsonProvider) {
    this.primaryStorageProvider = primaryStorageProvider;
    this.secondaryStorageProvider = secondaryStorageProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AccountWidgetCurrentSubscriptionKeyValueStorage get() {
    // Order matters here and in create() and newInstance(). Swapping the two storage providers
    // would still compile, but each storage would be passed to the other's constructor parameter.
    return newInstance(primaryStorageProvider.get(), secondaryStorageProvider.get(), jsonProvider.get());
  }

  public static AccountWidgetCurrentSubscriptionKeyValueStorage_Factory create(
      Provider<KeyValueStorage> primaryStorageProvider,
      Provider<KeyValueStorage> secondaryStorageProvider, Provider<Json> jsonProvider) {
    return new AccountWidgetCurrentSubscriptionKeyValueStorage_Factory(primaryStorageProvider, secondaryStorageProvider, jsonProvider);
  }

  public static AccountWidgetCurrentSubscriptionKeyValueStorage newInstance(
      KeyValueStorage primaryStorage, KeyValueStorage secondaryStorage, Json json) {
    return new AccountWidgetCurrentSubscriptionKeyValueStorage(primaryStorage, secondaryStorage, json);
  }
}
