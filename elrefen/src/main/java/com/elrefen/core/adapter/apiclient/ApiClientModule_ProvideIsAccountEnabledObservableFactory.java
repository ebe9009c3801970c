/*
 * Supplies IsAccountEnabledObservable through ApiClientModule from an
 * IsAccountEnabledObservableAdapter. get() draws the adapter from its provider at call time and
 * hands it, together with the module, to the static provideIsAccountEnabledObservable, which calls
 * the module and null-checks the result.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.IsAccountEnabledObservable;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideIsAccountEnabledObservableFactory
    implements Factory<IsAccountEnabledObservable> {
  public final ApiClientModule module;

  /**
   * The scope of this provider decides whether repeated get() calls share one adapter.
   */
  public final Provider<IsAccountEnabledObservableAdapter> adapterProvider;

  public ApiClientModule_ProvideIsAccountEnabledObservableFactory(
      ApiClientModule module, Provider<IsAccountEnabledObservableAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IsAccountEnabledObservable get() {
    return provideIsAccountEnabledObservable(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideIsAccountEnabledObservableFactory create(
      ApiClientModule module, Provider<IsAccountEnabledObservableAdapter> adapterProvider) {
    return new ApiClientModule_ProvideIsAccountEnabledObservableFactory(module, adapterProvider);
  }

  public static IsAccountEnabledObservable provideIsAccountEnabledObservable(
      ApiClientModule instance, IsAccountEnabledObservableAdapter adapter) {
    // A null module result raises NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideIsAccountEnabledObservable(adapter));
  }
}
