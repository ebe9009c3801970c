/*
 * Binds IsMultiAccountEnabled to an IsMultiAccountEnabledInteractor. get fetches the interactor,
 * and the static provide method returns it unchanged once it is confirmed non-null.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.IsMultiAccountEnabled;
import com.elrefen.messenger.multiaccount.usecase.ioc.IsMultiAccountEnabledInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideIsMultiAccountEnabledFactory implements Factory<IsMultiAccountEnabled> {
  public final MultiAccountModule module;

  public final Provider<IsMultiAccountEnabledInteractor> interactorProvider;

  public MultiAccountModule_ProvideIsMultiAccountEnabledFactory(
      MultiAccountModule module,
      Provider<IsMultiAccountEnabledInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IsMultiAccountEnabled get() {
    // This runs anew for every injection request and stores no result, so any sharing of the
    // object comes from the provider's scope.
    return provideIsMultiAccountEnabled(module, interactorProvider.get());
  }

  public static IsMultiAccountEnabled provideIsMultiAccountEnabled(MultiAccountModule instance,
      IsMultiAccountEnabledInteractor isMultiAccountInteractor) {
    // Throws NullPointerException if isMultiAccountInteractor is null.
    return Preconditions.checkNotNullFromProvides(isMultiAccountInteractor);
  }
}
