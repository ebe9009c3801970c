/*
 * Builds IsAnyUserLoggedInAdapter objects for Dagger, each wrapping a HasLoggedAccountInteractor
 * that is taken from the stored provider only when get runs, not when the factory is built.
 */
package com.elrefen.core.adapter.topaz;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor;

import javax.inject.Provider;

public final class IsAnyUserLoggedInAdapter_Factory implements Factory<IsAnyUserLoggedInAdapter> {
  public final Provider<HasLoggedAccountInteractor> interactorProvider;

  public IsAnyUserLoggedInAdapter_Factory(Provider<HasLoggedAccountInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IsAnyUserLoggedInAdapter get() {
    // A new adapter is built on every call, and the provider is asked again each time, so whether
    // adapters share one interactor depends on how that provider is scoped.
    return newInstance(interactorProvider.get());
  }

  public static IsAnyUserLoggedInAdapter_Factory create(
      Provider<HasLoggedAccountInteractor> interactorProvider) {
    return new IsAnyUserLoggedInAdapter_Factory(interactorProvider);
  }

  public static IsAnyUserLoggedInAdapter newInstance(HasLoggedAccountInteractor interactor) {
    return new IsAnyUserLoggedInAdapter(interactor);
  }
}
