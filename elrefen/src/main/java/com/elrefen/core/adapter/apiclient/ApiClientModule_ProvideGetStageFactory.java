/*
 * Supplies GetStage by passing a GetStageAdapter from its provider to
 * ApiClientModule.provideGetStage on each get(). The module instance is shared across calls, and
 * only the adapter is requested anew.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetStage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideGetStageFactory implements Factory<GetStage> {
  public final ApiClientModule module;

  public final Provider<GetStageAdapter> adapterProvider;

  public ApiClientModule_ProvideGetStageFactory(
      ApiClientModule module, Provider<GetStageAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GetStage get() {
    return provideGetStage(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideGetStageFactory create(
      ApiClientModule module, Provider<GetStageAdapter> adapterProvider) {
    // Only stores the arguments; the adapter provider is not called here.
    return new ApiClientModule_ProvideGetStageFactory(module, adapterProvider);
  }

  public static GetStage provideGetStage(ApiClientModule instance, GetStageAdapter adapter) {
    // Fails with NullPointerException if the module yields null, so every returned GetStage is
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetStage(adapter));
  }
}
