/*
 * Builds HasLoggedAccountAdapter around the HasLoggedAccount use case from the multiaccount
 * package. That type differs from the palitagem HasLoggedAccount, which the adapter module
 * provides.
 */
package com.elrefen.messenger.palitagem;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;

import javax.inject.Provider;

public final class HasLoggedAccountAdapter_Factory implements Factory<HasLoggedAccountAdapter> {
  public final Provider<HasLoggedAccount> accountProvider;

  public HasLoggedAccountAdapter_Factory(Provider<HasLoggedAccount> accountProvider) {
    this.accountProvider = accountProvider;
  }

  @Override
  public HasLoggedAccountAdapter get() {
    // A new adapter is built on each call.
    return newInstance(accountProvider.get());
  }

  public static HasLoggedAccountAdapter_Factory create(
      Provider<HasLoggedAccount> accountProvider) {
    return new HasLoggedAccountAdapter_Factory(accountProvider);
  }

  public static HasLoggedAccountAdapter newInstance(HasLoggedAccount account) {
    return new HasLoggedAccountAdapter(account);
  }
}
