/*
 * Dagger factory that builds MVNOSessionConfigRepository from four providers: the in-memory
 * storage, the SharedPreferences storage, the DeferredManager used by retrieve, and the developer
 * URL override used by applyConfig. The constructor and create only keep the providers. Each get
 * call pulls one value from each provider in declaration order and passes them to newInstance,
 * which calls the repository constructor with the same argument order.
 */
package com.elrefen.messenger.config.repository;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.config.storage.InMemoryMVNOSessionConfigStorage;
import com.elrefen.messenger.config.storage.SharedPreferencesMVNOSessionConfigStorage;
import com.elrefen.messenger.config.usecase.GetDeveloperOverriddenWebappUrl;

import javax.inject.Provider;

public final class MVNOSessionConfigRepository_Factory implements Factory<MVNOSessionConfigRepository> {
  /**
   * Providers are stored unresolved, and none is queried until get.
   */
  public final Provider<InMemoryMVNOSessionConfigStorage> inMemoryStorageProvider;

  public final Provider<SharedPreferencesMVNOSessionConfigStorage> sharedPreferencesStorageProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  public final Provider<GetDeveloperOverriddenWebappUrl> developerOverriddenWebappUrlProvider;

  public MVNOSessionConfigRepository_Factory(
      Provider<InMemoryMVNOSessionConfigStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesMVNOSessionConfigStorage> sharedPreferencesStorageProvider,
      Provider<DeferredManager> deferredManagerProvider,
      Provider<GetDeveloperOverriddenWebappUrl> developerOverriddenWebappUrlProvider) {
    this.inMemoryStorageProvider = inMemoryStorageProvider;
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
    this.deferredManagerProvider = deferredManagerProvider;
    this.developerOverriddenWebappUrlProvider = developerOverriddenWebappUrlProvider;
  }

  @Override
  public MVNOSessionConfigRepository get() {
    // A new repository comes out of every get. It shares cached config with other repositories
    // only if the in-memory storage provider returns the same storage each time.
    return newInstance(inMemoryStorageProvider.get(), sharedPreferencesStorageProvider.get(), deferredManagerProvider.get(), developerOverriddenWebappUrlProvider.get());
  }

  public static MVNOSessionConfigRepository_Factory create(
      Provider<InMemoryMVNOSessionConfigStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesMVNOSessionConfigStorage> sharedPreferencesStorageProvider,
      Provider<DeferredManager> deferredManagerProvider,
      Provider<GetDeveloperOverriddenWebappUrl> developerOverriddenWebappUrlProvider) {
    return new MVNOSessionConfigRepository_Factory(inMemoryStorageProvider, sharedPreferencesStorageProvider, deferredManagerProvider, developerOverriddenWebappUrlProvider);
  }

  /**
   * Static, so a caller holding the four dependencies can build a repository without any
   * providers.
   */
  public static MVNOSessionConfigRepository newInstance(
      InMemoryMVNOSessionConfigStorage inMemoryStorage,
      SharedPreferencesMVNOSessionConfigStorage sharedPreferencesStorage,
      DeferredManager deferredManager,
      GetDeveloperOverriddenWebappUrl developerOverriddenWebappUrl) {
    return new MVNOSessionConfigRepository(inMemoryStorage, sharedPreferencesStorage, deferredManager, developerOverriddenWebappUrl);
  }
}
