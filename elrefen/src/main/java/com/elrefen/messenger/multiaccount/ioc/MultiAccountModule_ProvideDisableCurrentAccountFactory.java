/*
 * Binds the DisableCurrentAccount use case to a DisableCurrentAccountInteractor. get pulls the
 * interactor from its provider and passes it, with the module, to the static provide method, which
 * returns that same object as the use case. The static create builds the factory for callers that
 * already hold both dependencies.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount;
import com.elrefen.messenger.multiaccount.usecase.ioc.DisableCurrentAccountInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideDisableCurrentAccountFactory implements Factory<DisableCurrentAccount> {
  public final MultiAccountModule module;

  public final Provider<DisableCurrentAccountInteractor> interactorProvider;

  public MultiAccountModule_ProvideDisableCurrentAccountFactory(
      MultiAccountModule module,
      Provider<DisableCurrentAccountInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DisableCurrentAccount get() {
    // Nothing is cached here: each call asks interactorProvider again, so whether callers share
    // one object depends on that provider's scope.
    return provideDisableCurrentAccount(module, interactorProvider.get());
  }

  public static MultiAccountModule_ProvideDisableCurrentAccountFactory create(
      MultiAccountModule module,
      Provider<DisableCurrentAccountInteractor> interactorProvider) {
    return new MultiAccountModule_ProvideDisableCurrentAccountFactory(module, interactorProvider);
  }

  public static DisableCurrentAccount provideDisableCurrentAccount(
      MultiAccountModule instance,
      DisableCurrentAccountInteractor interactor) {
    // Throws NullPointerException if the provider gave null, so a null use case is never injected.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
