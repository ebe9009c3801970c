/*
 * Wraps the multi-account HasLoggedAccount use case in a HasLoggedAccountAdapter. get() resolves
 * the use case from the provider and passes it to newInstance.
 */
package com.elrefen.core.adapter.inbox;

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
    // The use case is resolved per call, so each adapter built here holds whatever
    // HasLoggedAccount the provider returns at that moment.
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
