/*
 * Builds RenewWebSessionInfoAdapter objects for Dagger by wrapping a RenewSession taken from the
 * stored provider. The static create method only stores the provider, and newInstance constructs
 * the adapter directly from a RenewSession the caller already holds.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.interactor.RenewSession;

import javax.inject.Provider;

public final class RenewWebSessionInfoAdapter_Factory implements Factory<RenewWebSessionInfoAdapter> {
  public final Provider<RenewSession> renewSessionProvider;

  public RenewWebSessionInfoAdapter_Factory(Provider<RenewSession> renewSessionProvider) {
    this.renewSessionProvider = renewSessionProvider;
  }

  @Override
  public RenewWebSessionInfoAdapter get() {
    // The RenewSession is resolved lazily here, once per call, not when the factory is created.
    return newInstance(renewSessionProvider.get());
  }

  public static RenewWebSessionInfoAdapter_Factory create(Provider<RenewSession> renewSessionProvider) {
    return new RenewWebSessionInfoAdapter_Factory(renewSessionProvider);
  }

  public static RenewWebSessionInfoAdapter newInstance(RenewSession renewSession) {
    return new RenewWebSessionInfoAdapter(renewSession);
  }
}
