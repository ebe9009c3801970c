/*
 * Dagger factory that builds a RemoteConfigRepository from a DeferredFactory and a
 * FirebaseRemoteConfigWrapper. The static create method stores two providers. Each get call pulls
 * a value from both and hands them to newInstance, which calls the constructor directly.
 */
package com.elrefen.remoteconfig.data;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.firebase.FirebaseRemoteConfigWrapper;

import javax.inject.Provider;

public final class RemoteConfigRepository_Factory implements Factory<RemoteConfigRepository> {
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider;

  public RemoteConfigRepository_Factory(Provider<DeferredFactory> deferredFactoryProvider,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider) {
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.firebaseRemoteConfigWrapperProvider = firebaseRemoteConfigWrapperProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Providers are resolved on every call, not at construction, so each get uses whatever
    // instances the providers return at that moment.
    return newInstance(deferredFactoryProvider.get(), firebaseRemoteConfigWrapperProvider.get());
  }

  public static RemoteConfigRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider) {
    return new RemoteConfigRepository_Factory(deferredFactoryProvider, firebaseRemoteConfigWrapperProvider);
  }

  /**
   * Static entry that builds the repository from already-resolved values without a factory
   * instance.
   */
  public static RemoteConfigRepository newInstance(DeferredFactory deferredFactory,
      FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper) {
    return new RemoteConfigRepository(deferredFactory, firebaseRemoteConfigWrapper);
  }
}
