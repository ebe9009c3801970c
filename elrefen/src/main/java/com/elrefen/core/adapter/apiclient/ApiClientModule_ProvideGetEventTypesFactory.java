/*
 * Supplies GetEventTypes by passing a GetEventTypesAdapter, resolved at each get(), to
 * ApiClientModule.provideGetEventTypes. The static provideGetEventTypes holds the actual step and
 * also serves callers that already own a module and an adapter.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetEventTypes;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideGetEventTypesFactory implements Factory<GetEventTypes> {
  public final ApiClientModule module;

  /**
   * Resolved lazily: constructing this factory creates neither the adapter nor its own
   * dependencies.
   */
  public final Provider<GetEventTypesAdapter> adapterProvider;

  public ApiClientModule_ProvideGetEventTypesFactory(
      ApiClientModule module, Provider<GetEventTypesAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetEventTypes get() {
    return provideGetEventTypes(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideGetEventTypesFactory create(
      ApiClientModule module, Provider<GetEventTypesAdapter> adapterProvider) {
    return new ApiClientModule_ProvideGetEventTypesFactory(module, adapterProvider);
  }

  public static GetEventTypes provideGetEventTypes(
      ApiClientModule instance, GetEventTypesAdapter adapter) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetEventTypes(adapter));
  }
}
