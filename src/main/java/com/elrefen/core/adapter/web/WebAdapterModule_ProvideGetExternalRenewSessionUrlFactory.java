/*
 * Exposes the GetExternalRenewSessionUrl use case by having WebAdapterModule convert a
 * GetExternalRenewSessionUrlAdapter. The constructor and create() store the module and the adapter
 * provider. get() resolves the adapter and calls the static helper, which invokes the module
 * method and null-checks the result.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.web.usecase.GetExternalRenewSessionUrl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAdapterModule_ProvideGetExternalRenewSessionUrlFactory implements Factory<GetExternalRenewSessionUrl> {
  public final WebAdapterModule module;

  public final Provider<GetExternalRenewSessionUrlAdapter> adapterProvider;

  public WebAdapterModule_ProvideGetExternalRenewSessionUrlFactory(WebAdapterModule module,
      Provider<GetExternalRenewSessionUrlAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetExternalRenewSessionUrl get() {
    return provideGetExternalRenewSessionUrl(module, adapterProvider.get());
  }

  /**
   * Static construction path equivalent to the public constructor; it takes the same module and
   * provider.
   */
  public static WebAdapterModule_ProvideGetExternalRenewSessionUrlFactory create(
      WebAdapterModule module, Provider<GetExternalRenewSessionUrlAdapter> adapterProvider) {
    return new WebAdapterModule_ProvideGetExternalRenewSessionUrlFactory(module, adapterProvider);
  }

  public static GetExternalRenewSessionUrl provideGetExternalRenewSessionUrl(WebAdapterModule instance,
      GetExternalRenewSessionUrlAdapter adapter) {
    // Throws NullPointerException if the module's provide method returns null, so the graph never
    // binds GetExternalRenewSessionUrl to null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetExternalRenewSessionUrl(adapter));
  }
}
