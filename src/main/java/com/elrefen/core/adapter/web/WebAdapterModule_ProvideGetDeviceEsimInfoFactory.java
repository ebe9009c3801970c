/*
 * Supplies GetDeviceEsimInfo by calling WebAdapterModule with a GetDeviceEsimInfoAdapter resolved
 * from a provider. get() resolves the adapter and delegates to the static helper, which uses the
 * module stored at construction.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetDeviceEsimInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebAdapterModule_ProvideGetDeviceEsimInfoFactory implements Factory<GetDeviceEsimInfo> {
  private final WebAdapterModule module;

  private final Provider<GetDeviceEsimInfoAdapter> adapterProvider;

  public WebAdapterModule_ProvideGetDeviceEsimInfoFactory(WebAdapterModule module,
      Provider<GetDeviceEsimInfoAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetDeviceEsimInfo get() {
    return provideGetDeviceEsimInfo(module, adapterProvider.get());
  }

  public static GetDeviceEsimInfo provideGetDeviceEsimInfo(WebAdapterModule instance,
      GetDeviceEsimInfoAdapter adapter) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException and
    // nothing is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDeviceEsimInfo(adapter));
  }
}
