/*
 * Supplies the RenewSession interface for Dagger by passing a RenewSessionInteractor to the
 * SessionModule method provideRenewSession. get() resolves the interactor on each call, and the
 * static method runs the module method and rejects a null result.
 */
package com.elrefen.messenger.login.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.login.interactor.RenewSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideRenewSessionFactory implements Factory<RenewSession> {
  public final SessionModule module;

  public final Provider<RenewSessionInteractor> interactorProvider;

  public SessionModule_ProvideRenewSessionFactory(
      SessionModule module, Provider<RenewSessionInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RenewSession get() {
    // The interactor comes from its provider here, so reuse across calls depends on how that
    // provider is scoped.
    return provideRenewSession(module, interactorProvider.get());
  }

  public static SessionModule_ProvideRenewSessionFactory create(
      SessionModule module, Provider<RenewSessionInteractor> interactorProvider) {
    return new SessionModule_ProvideRenewSessionFactory(module, interactorProvider);
  }

  public static RenewSession provideRenewSession(
      SessionModule instance, RenewSessionInteractor interactor) {
    // checkNotNullFromProvides throws NullPointerException if provideRenewSession returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRenewSession(interactor));
  }
}
