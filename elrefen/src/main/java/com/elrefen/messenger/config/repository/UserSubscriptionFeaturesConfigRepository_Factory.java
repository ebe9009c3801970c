/*
 * Dagger factory for UserSubscriptionFeaturesConfigRepository. Its single dependency, a
 * SharedPreferences storage for the subscription features config, is drawn from a Provider each
 * time get runs.
 */
package com.elrefen.messenger.config.repository;

import dagger.internal.Factory;

import com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage;

import javax.inject.Provider;

public final class UserSubscriptionFeaturesConfigRepository_Factory implements Factory<UserSubscriptionFeaturesConfigRepository> {
  public final Provider<SharedPreferencesUserSubscriptionFeaturesConfigStorage> sharedPreferencesStorageProvider;

  public UserSubscriptionFeaturesConfigRepository_Factory(
      Provider<SharedPreferencesUserSubscriptionFeaturesConfigStorage> sharedPreferencesStorageProvider) {
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
  }

  @Override
  public UserSubscriptionFeaturesConfigRepository get() {
    // A new repository is built on every call, wrapping whatever storage the provider returns at
    // that moment.
    return newInstance(sharedPreferencesStorageProvider.get());
  }

  public static UserSubscriptionFeaturesConfigRepository_Factory create(
      Provider<SharedPreferencesUserSubscriptionFeaturesConfigStorage> sharedPreferencesStorageProvider) {
    return new UserSubscriptionFeaturesConfigRepository_Factory(sharedPreferencesStorageProvider);
  }

  /**
   * Static constructor path for callers that already hold the storage; no provider is involved.
   */
  public static UserSubscriptionFeaturesConfigRepository newInstance(
      SharedPreferencesUserSubscriptionFeaturesConfigStorage sharedPreferencesStorage) {
    return new UserSubscriptionFeaturesConfigRepository(sharedPreferencesStorage);
  }
}
