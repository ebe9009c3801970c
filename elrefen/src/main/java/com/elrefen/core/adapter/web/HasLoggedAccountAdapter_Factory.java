/*
 * Produces HasLoggedAccountAdapter instances from a provider of HasLoggedAccount. get() resolves
 * the provider when called and hands the value to newInstance, so every request yields a separate
 * adapter wrapping the current HasLoggedAccount.
 */
package com.elrefen.core.adapter.web;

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
    return newInstance(accountProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get() runs.
   */
  public static HasLoggedAccountAdapter_Factory create(Provider<HasLoggedAccount> accountProvider) {
    return new HasLoggedAccountAdapter_Factory(accountProvider);
  }

  public static HasLoggedAccountAdapter newInstance(HasLoggedAccount account) {
    return new HasLoggedAccountAdapter(account);
  }
}
