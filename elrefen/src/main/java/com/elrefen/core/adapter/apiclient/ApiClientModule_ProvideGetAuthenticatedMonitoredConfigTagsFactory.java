/*
 * Supplies GetAuthenticatedMonitoredConfigTags from ApiClientModule by feeding the module's
 * provider method a GetAuthenticatedMonitoredConfigTagsAdapter. create() and the constructor only
 * store the module and the adapter provider, so no adapter exists until get() runs.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetAuthenticatedMonitoredConfigTags;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideGetAuthenticatedMonitoredConfigTagsFactory
    implements Factory<GetAuthenticatedMonitoredConfigTags> {
  public final ApiClientModule module;

  public final Provider<GetAuthenticatedMonitoredConfigTagsAdapter> adapterProvider;

  public ApiClientModule_ProvideGetAuthenticatedMonitoredConfigTagsFactory(
      ApiClientModule module,
      Provider<GetAuthenticatedMonitoredConfigTagsAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetAuthenticatedMonitoredConfigTags get() {
    // Each call asks the provider again, so a provider that creates new adapters gives each result
    // its own adapter.
    return provideGetAuthenticatedMonitoredConfigTags(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideGetAuthenticatedMonitoredConfigTagsFactory create(
      ApiClientModule module,
      Provider<GetAuthenticatedMonitoredConfigTagsAdapter> adapterProvider) {
    return new ApiClientModule_ProvideGetAuthenticatedMonitoredConfigTagsFactory(
        module, adapterProvider);
  }

  public static GetAuthenticatedMonitoredConfigTags provideGetAuthenticatedMonitoredConfigTags(
      ApiClientModule instance, GetAuthenticatedMonitoredConfigTagsAdapter adapter) {
    // A null from the module becomes a NullPointerException here, so the returned tags source is
    // never null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetAuthenticatedMonitoredConfigTags(adapter));
  }
}
