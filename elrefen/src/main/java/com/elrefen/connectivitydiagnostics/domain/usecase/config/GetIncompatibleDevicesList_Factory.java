/*
 * Supplies GetIncompatibleDevicesList to Dagger from a Json provider and a ResourceProvider
 * provider; get resolves both and passes them to newInstance.
 */
package com.elrefen.connectivitydiagnostics.domain.usecase.config;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.json.Json;

import javax.inject.Provider;

public final class GetIncompatibleDevicesList_Factory
    implements Factory<GetIncompatibleDevicesList> {
  public final Provider<Json> json;

  public final Provider<ResourceProvider> resourceProvider;

  public GetIncompatibleDevicesList_Factory(Provider<Json> json,
      Provider<ResourceProvider> resourceProvider) {
    this.json = json;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Each call constructs a new GetIncompatibleDevicesList, and json is resolved before
   * resourceProvider.
   */
  @Override public GetIncompatibleDevicesList get() {
    return newInstance(json.get(), resourceProvider.get());
  }

  public static GetIncompatibleDevicesList_Factory create(Provider<Json> json,
      Provider<ResourceProvider> resourceProvider) {
    return new GetIncompatibleDevicesList_Factory(json, resourceProvider);
  }

  /**
   * The argument order, json then resourceProvider, must match the constructor's parameters.
   */
  public static GetIncompatibleDevicesList newInstance(Json json,
      ResourceProvider resourceProvider) {
    return new GetIncompatibleDevicesList(json, resourceProvider);
  }
}
