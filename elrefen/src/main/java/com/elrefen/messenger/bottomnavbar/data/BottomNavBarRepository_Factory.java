/*
 * Dagger factory for the bottom navigation bar repository, combining an API client and a storage,
 * each fetched from its provider whenever get() runs.
 */
package com.elrefen.messenger.bottomnavbar.data;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarApiClient;
import com.elrefen.messenger.bottomnavbar.data.storage.BottomNavBarStorage;

import javax.inject.Provider;

public final class BottomNavBarRepository_Factory implements Factory<BottomNavBarRepository> {
  public final Provider<BottomNavBarApiClient> apiClientProvider;

  public final Provider<BottomNavBarStorage> storageProvider;

  public BottomNavBarRepository_Factory(Provider<BottomNavBarApiClient> apiClientProvider,
      Provider<BottomNavBarStorage> storageProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public BottomNavBarRepository get() {
    // Argument order matches the constructor, API client first and storage second; swapping the
    // providers would not compile because the types differ.
    return newInstance(apiClientProvider.get(), storageProvider.get());
  }

  /**
   * create() only stores the providers; nothing is resolved until get() is called.
   */
  public static BottomNavBarRepository_Factory create(
      Provider<BottomNavBarApiClient> apiClientProvider,
      Provider<BottomNavBarStorage> storageProvider) {
    return new BottomNavBarRepository_Factory(apiClientProvider, storageProvider);
  }

  public static BottomNavBarRepository newInstance(BottomNavBarApiClient apiClient,
      BottomNavBarStorage storage) {
    return new BottomNavBarRepository(apiClient, storage);
  }
}
