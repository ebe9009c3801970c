/*
 * Supplies HasLoggedAccount by handing back the HasLoggedAccountInteractor that its provider
 * yields, after checking it for null. The factory holds only the module and the provider, so
 * creating it does no work until get is called.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideHasLoggedAccountFactory implements Factory<HasLoggedAccount> {
  public final MultiAccountModule module;

  public final Provider<HasLoggedAccountInteractor> interactorProvider;

  public MultiAccountModule_ProvideHasLoggedAccountFactory(
      MultiAccountModule module,
      Provider<HasLoggedAccountInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HasLoggedAccount get() {
    // Each get calls interactorProvider.get once, so repeated calls return whatever that provider
    // returns each time.
    return provideHasLoggedAccount(module, interactorProvider.get());
  }

  public static MultiAccountModule_ProvideHasLoggedAccountFactory create(
      MultiAccountModule module,
      Provider<HasLoggedAccountInteractor> interactorProvider) {
    return new MultiAccountModule_ProvideHasLoggedAccountFactory(module, interactorProvider);
  }

  public static HasLoggedAccount provideHasLoggedAccount(MultiAccountModule instance,
      HasLoggedAccountInteractor interactor) {
    // Fails with NullPointerException when interactor is null.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
