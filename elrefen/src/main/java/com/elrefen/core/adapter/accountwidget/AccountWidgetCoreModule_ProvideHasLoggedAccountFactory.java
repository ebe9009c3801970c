/*
 * Exposes AccountWidgetCoreModule's provideHasLoggedAccount binding to Dagger. get() fetches a
 * HasLoggedAccountAdapter and lets the module method turn it into the account widget's
 * HasLoggedAccount type. The module instance is held directly rather than through a provider, so
 * every call goes to the same module.
 */
package com.elrefen.core.adapter.accountwidget;

import dagger.internal.Factory;

import com.elrefen.accountwidget.adapter.HasLoggedAccount;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountWidgetCoreModule_ProvideHasLoggedAccountFactory implements Factory<HasLoggedAccount> {
  public final AccountWidgetCoreModule module;
  public final Provider<HasLoggedAccountAdapter> adapterProvider;

  public AccountWidgetCoreModule_ProvideHasLoggedAccountFactory(
      AccountWidgetCoreModule module,
      Provider<HasLoggedAccountAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HasLoggedAccount get() {
    return provideHasLoggedAccount(module, adapterProvider.get());
  }

  public static AccountWidgetCoreModule_ProvideHasLoggedAccountFactory create(
      AccountWidgetCoreModule module,
      Provider<HasLoggedAccountAdapter> adapterProvider) {
    return new AccountWidgetCoreModule_ProvideHasLoggedAccountFactory(module, adapterProvider);
  }

  public static HasLoggedAccount provideHasLoggedAccount(AccountWidgetCoreModule module,
      HasLoggedAccountAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null result never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideHasLoggedAccount(adapter));
  }
}
