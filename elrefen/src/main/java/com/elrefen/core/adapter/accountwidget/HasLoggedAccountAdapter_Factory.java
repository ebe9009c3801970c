/*
 * Builds HasLoggedAccountAdapter objects of the accountwidget package for Dagger, around the
 * messenger multi-account HasLoggedAccount use case. It has the same shape as the factory of the
 * same name in com.elrefen.core.adapter, but it produces the class from
 * com.elrefen.core.adapter.accountwidget, which is the type
 * AccountWidgetCoreModule_ProvideHasLoggedAccountFactory takes.
 */
package com.elrefen.core.adapter.accountwidget;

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

  public static HasLoggedAccountAdapter_Factory create(
      Provider<HasLoggedAccount> accountProvider) {
    return new HasLoggedAccountAdapter_Factory(accountProvider);
  }

  public static HasLoggedAccountAdapter newInstance(HasLoggedAccount account) {
    return new HasLoggedAccountAdapter(account);
  }
}
