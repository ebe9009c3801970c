/*
 * Supplies the RenewWebSessionInfo interface for Dagger by passing a RenewWebSessionInfoAdapter to
 * the SessionModule method provideRenewSessionWithExternalTokenRefresh. get() resolves the adapter
 * on each call, and the static method runs the module method and rejects a null result. create
 * only stores the module and the provider.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.web.adapter.RenewWebSessionInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideRenewSessionWithExternalTokenRefreshFactory implements Factory<RenewWebSessionInfo> {
  public final SessionModule module;

  public final Provider<RenewWebSessionInfoAdapter> adapterProvider;

  public SessionModule_ProvideRenewSessionWithExternalTokenRefreshFactory(
      SessionModule module, Provider<RenewWebSessionInfoAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public RenewWebSessionInfo get() {
    // The adapter is resolved before the module method runs, and the adapter factory builds it
    // around a RenewSession.
    return provideRenewSessionWithExternalTokenRefresh(module, adapterProvider.get());
  }

  public static SessionModule_ProvideRenewSessionWithExternalTokenRefreshFactory create(
      SessionModule module, Provider<RenewWebSessionInfoAdapter> adapterProvider) {
    return new SessionModule_ProvideRenewSessionWithExternalTokenRefreshFactory(module, adapterProvider);
  }

  public static RenewWebSessionInfo provideRenewSessionWithExternalTokenRefresh(
      SessionModule instance, RenewWebSessionInfoAdapter adapter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // always receive a RenewWebSessionInfo.
    return Preconditions.checkNotNullFromProvides(instance.provideRenewSessionWithExternalTokenRefresh(adapter));
  }
}
