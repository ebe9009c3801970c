/*
 * Exposes AccountWidgetCoreModule's provideOpenAppIntent binding to Dagger, turning a
 * GetOpenAppFromWidgetIntentAdapter into the account widget's GetOpenAppFromWidgetIntent type. The
 * adapter is resolved on each get(), while the single module instance passed at creation is reused
 * for every call.
 */
package com.elrefen.core.adapter.accountwidget;

import dagger.internal.Factory;

import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountWidgetCoreModule_ProvideOpenAppIntentFactory implements Factory<GetOpenAppFromWidgetIntent> {
  public final AccountWidgetCoreModule module;
  public final Provider<GetOpenAppFromWidgetIntentAdapter> adapterProvider;

  public AccountWidgetCoreModule_ProvideOpenAppIntentFactory(AccountWidgetCoreModule module,
      Provider<GetOpenAppFromWidgetIntentAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetOpenAppFromWidgetIntent get() {
    return provideOpenAppIntent(module, adapterProvider.get());
  }

  public static AccountWidgetCoreModule_ProvideOpenAppIntentFactory create(
      AccountWidgetCoreModule module,
      Provider<GetOpenAppFromWidgetIntentAdapter> adapterProvider) {
    return new AccountWidgetCoreModule_ProvideOpenAppIntentFactory(module, adapterProvider);
  }

  public static GetOpenAppFromWidgetIntent provideOpenAppIntent(AccountWidgetCoreModule module,
      GetOpenAppFromWidgetIntentAdapter adapter) {
    // A null returned by the module method fails here with a NullPointerException instead of being
    // handed on to the consumer.
    return Preconditions.checkNotNullFromProvides(module.provideOpenAppIntent(adapter));
  }
}
