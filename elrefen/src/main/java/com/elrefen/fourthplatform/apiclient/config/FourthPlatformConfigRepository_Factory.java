/*
 * Builds FourthPlatformConfigRepository objects for Dagger from seven providers: an API client,
 * storage, RenewSession, a CancellableScope, a coroutine dispatcher, a tweak repository and a
 * logger. create wraps the providers in a factory. get pulls one value from each provider and
 * hands them to newInstance, which calls the repository constructor directly. The factory keeps
 * only its final provider references and no other state between calls.
 */
package com.elrefen.fourthplatform.apiclient.config;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.fourthplatform.apiclient.FourthPlatformLogger;
import com.elrefen.fourthplatform.apiclient.config.network.FourthPlatformConfigApiClient;
import com.elrefen.fourthplatform.apiclient.config.storage.FourthPlatformConfigStorage;
import com.elrefen.storage.tweaks.domain.TweakRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The factory caches nothing itself, so each call to get yields a new repository built from
 * freshly resolved dependencies.
 */
public final class FourthPlatformConfigRepository_Factory implements Factory<FourthPlatformConfigRepository> {
  public final Provider<FourthPlatformConfigApiClient> apiClientProvider;

  public final Provider<FourthPlatformConfigStorage> storageProvider;

  public final Provider<RenewSession> renewSessionProvider;

  public final Provider<CancellableScope> scopeProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<TweakRepository> tweakRepositoryProvider;

  public final Provider<FourthPlatformLogger> loggerProvider;

  public FourthPlatformConfigRepository_Factory(
      Provider<FourthPlatformConfigApiClient> apiClientProvider,
      Provider<FourthPlatformConfigStorage> storageProvider,
      Provider<RenewSession> renewSessionProvider, Provider<CancellableScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<FourthPlatformLogger> loggerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
    this.renewSessionProvider = renewSessionProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tweakRepositoryProvider = tweakRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FourthPlatformConfigRepository get() {
    return newInstance(apiClientProvider.get(), storageProvider.get(), renewSessionProvider.get(), scopeProvider.get(), dispatcherProvider.get(), tweakRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry point that stores the given providers unchanged; nothing is resolved until get is
   * called.
   */
  public static FourthPlatformConfigRepository_Factory create(
      Provider<FourthPlatformConfigApiClient> apiClientProvider,
      Provider<FourthPlatformConfigStorage> storageProvider,
      Provider<RenewSession> renewSessionProvider, Provider<CancellableScope> scopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<TweakRepository> tweakRepositoryProvider,
      Provider<FourthPlatformLogger> loggerProvider) {
    return new FourthPlatformConfigRepository_Factory(apiClientProvider, storageProvider, renewSessionProvider, scopeProvider, dispatcherProvider, tweakRepositoryProvider, loggerProvider);
  }

  /**
   * Constructs the repository from ready values without touching any provider. The argument order
   * here must match the constructor's parameter order.
   */
  public static FourthPlatformConfigRepository newInstance(
      FourthPlatformConfigApiClient apiClient, FourthPlatformConfigStorage storage,
      RenewSession renewSession, CancellableScope scope, CoroutineDispatcher dispatcher,
      TweakRepository tweakRepository, FourthPlatformLogger logger) {
    return new FourthPlatformConfigRepository(apiClient, storage, renewSession, scope, dispatcher, tweakRepository, logger);
  }
}
