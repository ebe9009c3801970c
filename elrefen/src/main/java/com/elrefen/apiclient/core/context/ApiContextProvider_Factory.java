/*
 * Builds ApiContextProvider objects from three inputs: an app-brand lookup, an app-version lookup
 * and the Device config. Each get() resolves the brand, version and device providers in that
 * order, and newInstance forwards the values to the constructor in the same order. create only
 * stores the providers, so no dependency is resolved until the first get().
 */
package com.elrefen.apiclient.core.context;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.config.Device;
import com.elrefen.apiclient.core.highway.adapter.GetAppBrand;
import com.elrefen.apiclient.core.highway.adapter.GetAppVersion;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link ApiContextProvider}. */
public final class ApiContextProvider_Factory implements Factory<ApiContextProvider> {
  public final Provider<GetAppBrand> brandProvider;

  public final Provider<GetAppVersion> versionProvider;

  public final Provider<Device> deviceProvider;

  public ApiContextProvider_Factory(Provider<GetAppBrand> brandProvider,
      Provider<GetAppVersion> versionProvider, Provider<Device> deviceProvider) {
    this.brandProvider = brandProvider;
    this.versionProvider = versionProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public ApiContextProvider get() {
    // Arguments are evaluated left to right, so the brand provider is asked first and the device
    // provider last. A provider that throws stops the later ones from running.
    return newInstance(brandProvider.get(), versionProvider.get(), deviceProvider.get());
  }

  /**
   * Returns a c.t.apiclient.core.context.ApiContextProvider factory.
   */
  public static ApiContextProvider_Factory create(Provider<GetAppBrand> brandProvider,
      Provider<GetAppVersion> versionProvider, Provider<Device> deviceProvider) {
    return new ApiContextProvider_Factory(brandProvider, versionProvider, deviceProvider);
  }

  /**
   * Proxies c.t.apiclient.core.context.ApiContextProvider#ApiContextProvider(c.t.apiclient.core.highway.adapter.GetAppBrand, c.t.apiclient.core.highway.adapter.GetAppVersion, c.t.apiclient.core.config.Device).
   */
  public static ApiContextProvider newInstance(GetAppBrand brand, GetAppVersion version,
      Device device) {
    return new ApiContextProvider(brand, version, device);
  }
}
