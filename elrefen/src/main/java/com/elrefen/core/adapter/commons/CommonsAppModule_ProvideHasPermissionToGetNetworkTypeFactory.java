/*
 * Provides HasPermissionToGetNetworkType through CommonsAppModule rather than the activity module.
 * The factory keeps the module plus an adapter provider; get asks the provider for a
 * HasPermissionToGetNetworkTypeAdapter on every call and sends it through the static method, which
 * callers already holding an adapter can invoke directly.
 */
package com.elrefen.core.adapter.commons;

import dagger.internal.Factory;

import com.elrefen.commons.adapter.HasPermissionToGetNetworkType;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsAppModule_ProvideHasPermissionToGetNetworkTypeFactory implements Factory<HasPermissionToGetNetworkType> {
  public final CommonsAppModule module;

  public final Provider<HasPermissionToGetNetworkTypeAdapter> adapterProvider;

  public CommonsAppModule_ProvideHasPermissionToGetNetworkTypeFactory(CommonsAppModule module,
      Provider<HasPermissionToGetNetworkTypeAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public HasPermissionToGetNetworkType get() {
    return provideHasPermissionToGetNetworkType(module, adapterProvider.get());
  }

  public static CommonsAppModule_ProvideHasPermissionToGetNetworkTypeFactory create(
      CommonsAppModule module, Provider<HasPermissionToGetNetworkTypeAdapter> adapterProvider) {
    return new CommonsAppModule_ProvideHasPermissionToGetNetworkTypeFactory(module, adapterProvider);
  }

  public static HasPermissionToGetNetworkType provideHasPermissionToGetNetworkType(
      CommonsAppModule instance, HasPermissionToGetNetworkTypeAdapter adapter) {
    // Throws NullPointerException when the module returns null, so a null permission check shows
    // up when the binding is provided, not at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideHasPermissionToGetNetworkType(adapter));
  }
}
