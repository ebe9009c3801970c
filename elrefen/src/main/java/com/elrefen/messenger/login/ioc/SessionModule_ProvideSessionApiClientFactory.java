/*
 * Supplies the SessionApiClient interface for Dagger by passing a SessionApiClientImpl to the
 * SessionModule method provideSessionApiClient. get() resolves the implementation on each call,
 * and the static method runs the module method and rejects a null result.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.network.SessionApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionApiClientFactory implements Factory<SessionApiClient> {
  public final SessionModule module;

  public final Provider<SessionApiClientImpl> implProvider;

  public SessionModule_ProvideSessionApiClientFactory(
      SessionModule module, Provider<SessionApiClientImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SessionApiClient get() {
    // The implementation is resolved here, and it in turn needs SystemUtils, AppUtils and
    // ApiClient to be available.
    return provideSessionApiClient(module, implProvider.get());
  }

  public static SessionModule_ProvideSessionApiClientFactory create(
      SessionModule module, Provider<SessionApiClientImpl> implProvider) {
    return new SessionModule_ProvideSessionApiClientFactory(module, implProvider);
  }

  public static SessionApiClient provideSessionApiClient(
      SessionModule instance, SessionApiClientImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if provideSessionApiClient returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionApiClient(impl));
  }
}
