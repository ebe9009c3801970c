/*
 * Supplies GetNotAuthenticatedMonitoredConfigTags by handing a
 * GetNotAuthenticatedMonitoredConfigTagsAdapter to ApiClientModule. The module and the adapter
 * provider are stored once, and get() obtains an adapter and passes both to the static provider
 * method.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetNotAuthenticatedMonitoredConfigTags;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideGetNotAuthenticatedMonitoredConfigTagsFactory
    implements Factory<GetNotAuthenticatedMonitoredConfigTags> {
  public final ApiClientModule module;

  public final Provider<GetNotAuthenticatedMonitoredConfigTagsAdapter> adapterProvider;

  public ApiClientModule_ProvideGetNotAuthenticatedMonitoredConfigTagsFactory(
      ApiClientModule module,
      Provider<GetNotAuthenticatedMonitoredConfigTagsAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetNotAuthenticatedMonitoredConfigTags get() {
    // The adapter is requested here on every call rather than once in the constructor, so its
    // creation is deferred until the binding is actually needed.
    return provideGetNotAuthenticatedMonitoredConfigTags(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideGetNotAuthenticatedMonitoredConfigTagsFactory create(
      ApiClientModule module,
      Provider<GetNotAuthenticatedMonitoredConfigTagsAdapter> adapterProvider) {
    return new ApiClientModule_ProvideGetNotAuthenticatedMonitoredConfigTagsFactory(
        module, adapterProvider);
  }

  public static GetNotAuthenticatedMonitoredConfigTags provideGetNotAuthenticatedMonitoredConfigTags(
      ApiClientModule instance, GetNotAuthenticatedMonitoredConfigTagsAdapter adapter) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException,
    // which keeps null out of the injected objects.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGetNotAuthenticatedMonitoredConfigTags(adapter));
  }
}
