/*
 * Builds RenewSessionInteractor objects for Dagger: get() takes a Session from the stored provider
 * and passes it to newInstance. The static create method only stores the provider, so no Session
 * is resolved until get() runs.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.model.Session;

import javax.inject.Provider;

public final class RenewSessionInteractor_Factory implements Factory<RenewSessionInteractor> {
  public final Provider<Session> sessionProvider;

  public RenewSessionInteractor_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RenewSessionInteractor get() {
    // Every call builds a new interactor, but it may wrap the same Session if the provider reuses
    // one.
    return newInstance(sessionProvider.get());
  }

  public static RenewSessionInteractor_Factory create(Provider<Session> sessionProvider) {
    return new RenewSessionInteractor_Factory(sessionProvider);
  }

  public static RenewSessionInteractor newInstance(Session session) {
    return new RenewSessionInteractor(session);
  }
}
