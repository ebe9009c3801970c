/*
 * Assembles the AppUpdateRepository from nine collaborators. These are an API client, in-memory
 * and SharedPreferences-backed storages, a response mapper, a deferred-work manager and factory, a
 * time source, AppUtils and a tweak repository. get() pulls one value from each provider and
 * forwards them in fixed order to the static provideAppUpdateRepository, which calls the
 * repository constructor directly. AppUtils itself is not handed on: only its application version
 * code is read and passed to the repository.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.domain.AppUpdateRepository;
import com.elrefen.appupdate.domain.mapper.AppUpdateResponseToAppUpdateDataMapper;
import com.elrefen.appupdate.network.AppUpdateApiClient;
import com.elrefen.appupdate.storage.ioc.InMemoryAppUpdateDataStorage;
import com.elrefen.appupdate.storage.ioc.SharedPreferencesAppUpdateDataStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdateModule_ProvideAppUpdateRepositoryFactory implements Factory<AppUpdateRepository> {
  /**
   * AppUpdateModule instance forwarded to provideAppUpdateRepository together with the values
   * taken from the providers below.
   */
  public final AppUpdateModule module;

  public final Provider<AppUpdateApiClient> appUpdateApiClientProvider;

  public final Provider<InMemoryAppUpdateDataStorage> inMemoryStorageProvider;

  public final Provider<SharedPreferencesAppUpdateDataStorage> sharedPreferencesStorageProvider;

  public final Provider<AppUpdateResponseToAppUpdateDataMapper> mapperProvider;

  public final Provider<DeferredManager> deferredManagerProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  /**
   * Only stores the providers and resolves nothing. A provider that fails therefore fails when a
   * repository is requested, not when the factory is built.
   */
  public AppUpdateModule_ProvideAppUpdateRepositoryFactory(AppUpdateModule module,
      Provider<AppUpdateApiClient> appUpdateApiClientProvider,
      Provider<InMemoryAppUpdateDataStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesAppUpdateDataStorage> sharedPreferencesStorageProvider,
      Provider<AppUpdateResponseToAppUpdateDataMapper> mapperProvider,
      Provider<DeferredManager> deferredManagerProvider,
      Provider<DeferredFactory> deferredFactoryProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<AppUtils> appUtilsProvider, Provider<TweakRepository> tweakRepositoryProvider) {
    this.module = module;
    this.appUpdateApiClientProvider = appUpdateApiClientProvider;
    this.inMemoryStorageProvider = inMemoryStorageProvider;
    this.sharedPreferencesStorageProvider = sharedPreferencesStorageProvider;
    this.mapperProvider = mapperProvider;
    this.deferredManagerProvider = deferredManagerProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
  }

  @Override
  public AppUpdateRepository get() {
    // The order must match provideAppUpdateRepository's parameter list. Every provider is queried
    // again on each call, so each get() builds a separate repository.
    return provideAppUpdateRepository(module, appUpdateApiClientProvider.get(), inMemoryStorageProvider.get(), sharedPreferencesStorageProvider.get(), mapperProvider.get(), deferredManagerProvider.get(), deferredFactoryProvider.get(), timeProviderProvider.get(), appUtilsProvider.get(), tweakRepositoryProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateRepositoryFactory create(AppUpdateModule module,
      Provider<AppUpdateApiClient> appUpdateApiClientProvider,
      Provider<InMemoryAppUpdateDataStorage> inMemoryStorageProvider,
      Provider<SharedPreferencesAppUpdateDataStorage> sharedPreferencesStorageProvider,
      Provider<AppUpdateResponseToAppUpdateDataMapper> mapperProvider,
      Provider<DeferredManager> deferredManagerProvider,
      Provider<DeferredFactory> deferredFactoryProvider, Provider<TimeProvider> timeProviderProvider,
      Provider<AppUtils> appUtilsProvider, Provider<TweakRepository> tweakRepositoryProvider) {
    // Static counterpart of the constructor. It likewise just stores the providers without
    // resolving them.
    return new AppUpdateModule_ProvideAppUpdateRepositoryFactory(module, appUpdateApiClientProvider, inMemoryStorageProvider, sharedPreferencesStorageProvider, mapperProvider, deferredManagerProvider, deferredFactoryProvider, timeProviderProvider, appUtilsProvider, tweakRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies get the same construction and null check
   * without a factory instance.
   */
  public static AppUpdateRepository provideAppUpdateRepository(AppUpdateModule instance,
      AppUpdateApiClient appUpdateApiClient, InMemoryAppUpdateDataStorage inMemoryAppUpdateData,
      SharedPreferencesAppUpdateDataStorage sharedPreferencesAppUpdateData,
      AppUpdateResponseToAppUpdateDataMapper appUpdateResponseToAppUpdateDataMapper,
      DeferredManager deferredManager, DeferredFactory deferredFactory,
      TimeProvider timeProvider, AppUtils appUtils, TweakRepository tweakRepository) {
    // The version code is read at the moment the repository is built, so the repository receives
    // that value, not the AppUtils object. checkNotNullFromProvides throws NullPointerException on
    // a null result.
    return Preconditions.checkNotNullFromProvides(new AppUpdateRepository(appUpdateApiClient, inMemoryAppUpdateData, sharedPreferencesAppUpdateData, appUpdateResponseToAppUpdateDataMapper, deferredManager, deferredFactory, timeProvider, appUtils.getApplicationVersionCode(), tweakRepository));
  }
}
