/*
 * Supplies GetDeviceImeiInfo by passing a GetDeviceImeiInfoAdapter, resolved from a provider, to
 * WebAdapterModule. get() resolves the adapter and calls the static helper with the module stored
 * at construction.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetDeviceImeiInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAdapterModule_ProvideGetDeviceImeiInfoFactory implements Factory<GetDeviceImeiInfo> {
  private final WebAdapterModule module;

  private final Provider<GetDeviceImeiInfoAdapter> adapterProvider;

  public WebAdapterModule_ProvideGetDeviceImeiInfoFactory(WebAdapterModule module,
      Provider<GetDeviceImeiInfoAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetDeviceImeiInfo get() {
    return provideGetDeviceImeiInfo(module, adapterProvider.get());
  }

  public static GetDeviceImeiInfo provideGetDeviceImeiInfo(WebAdapterModule instance,
      GetDeviceImeiInfoAdapter adapter) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // rather than handing null to consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDeviceImeiInfo(adapter));
  }
}
