/*
 * Binds GetPhoneNumbers through WebAdapterModule, feeding it a GetPhoneNumbersAdapter resolved
 * from a provider. get() resolves the adapter and calls the static helper with the module held
 * since construction.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetPhoneNumbers;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAdapterModule_ProvideGetPhoneNumbersFactory implements Factory<GetPhoneNumbers> {
  private final WebAdapterModule module;

  private final Provider<GetPhoneNumbersAdapter> adapterProvider;

  public WebAdapterModule_ProvideGetPhoneNumbersFactory(WebAdapterModule module,
      Provider<GetPhoneNumbersAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetPhoneNumbers get() {
    return provideGetPhoneNumbers(module, adapterProvider.get());
  }

  public static GetPhoneNumbers provideGetPhoneNumbers(WebAdapterModule instance,
      GetPhoneNumbersAdapter adapter) {
    // The result passes through checkNotNullFromProvides, which throws NullPointerException when
    // the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPhoneNumbers(adapter));
  }
}
