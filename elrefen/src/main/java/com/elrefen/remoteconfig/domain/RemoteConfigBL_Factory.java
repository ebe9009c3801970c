/*
 * Dagger factory for RemoteConfigBL that combines a repository, a Firebase-enabled check and a
 * coroutine dispatcher. The static create method stores three providers, get resolves them, and
 * newInstance forwards them to the constructor. The factory holds no state besides the providers.
 */
package com.elrefen.remoteconfig.domain;

import dagger.internal.Factory;

import com.elrefen.remoteconfig.adapter.IsFirebaseEnabledForRemoteConfig;
import com.elrefen.remoteconfig.data.RemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteConfigBL_Factory implements Factory<RemoteConfigBL> {
  public final Provider<RemoteConfigRepository> repositoryProvider;

  public final Provider<IsFirebaseEnabledForRemoteConfig> isFirebaseEnabledProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public RemoteConfigBL_Factory(Provider<RemoteConfigRepository> repositoryProvider,
      Provider<IsFirebaseEnabledForRemoteConfig> isFirebaseEnabledProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.isFirebaseEnabledProvider = isFirebaseEnabledProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RemoteConfigBL get() {
    // The three providers are queried in argument order, repository first, and only when get is
    // called. A provider that throws stops construction before the constructor runs.
    return newInstance(repositoryProvider.get(), isFirebaseEnabledProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RemoteConfigBL_Factory create(Provider<RemoteConfigRepository> repositoryProvider,
      Provider<IsFirebaseEnabledForRemoteConfig> isFirebaseEnabledProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RemoteConfigBL_Factory(repositoryProvider, isFirebaseEnabledProvider, coroutineDispatcherProvider);
  }

  /**
   * Static entry so generated component code can build the object from already-resolved values
   * without a factory instance.
   */
  public static RemoteConfigBL newInstance(RemoteConfigRepository repository,
      IsFirebaseEnabledForRemoteConfig isFirebaseEnabled, CoroutineDispatcher coroutineDispatcher) {
    return new RemoteConfigBL(repository, isFirebaseEnabled, coroutineDispatcher);
  }
}
