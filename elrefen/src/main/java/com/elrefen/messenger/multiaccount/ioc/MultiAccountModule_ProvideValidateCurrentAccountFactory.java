/*
 * Binds HasLoggedAccountWithInvalidCredentials to its interactor, returning the object that
 * interactorProvider yields as the use case. The method names say ValidateCurrentAccount while the
 * bound type is HasLoggedAccountWithInvalidCredentials, so search by type when tracing this
 * binding.
 */
package com.elrefen.messenger.multiaccount.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccountWithInvalidCredentials;
import com.elrefen.messenger.multiaccount.usecase.ioc.HasLoggedAccountWithInvalidCredentialsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiAccountModule_ProvideValidateCurrentAccountFactory implements Factory<HasLoggedAccountWithInvalidCredentials> {
  public final MultiAccountModule module;

  public final Provider<HasLoggedAccountWithInvalidCredentialsInteractor> interactorProvider;

  public MultiAccountModule_ProvideValidateCurrentAccountFactory(
      MultiAccountModule module,
      Provider<HasLoggedAccountWithInvalidCredentialsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HasLoggedAccountWithInvalidCredentials get() {
    // The interactor is looked up at each call rather than at construction.
    return provideValidateCurrentAccount(module, interactorProvider.get());
  }

  public static HasLoggedAccountWithInvalidCredentials provideValidateCurrentAccount(
      MultiAccountModule instance, HasLoggedAccountWithInvalidCredentialsInteractor interactor) {
    // A null interactor raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(interactor);
  }
}
