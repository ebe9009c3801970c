/*
 * Supplies the apiclient IsNewDigitalHubExperienceEnabled interface by converting an
 * IsNewDigitalHubExperienceEnabledAdapter through ApiClientModule. The constructor and create()
 * only keep the module and the adapter provider, while get() resolves an adapter per call and
 * delegates to the static provideIsNewDigitalHubExperienceEnabled.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.IsNewDigitalHubExperienceEnabled;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory
    implements Factory<IsNewDigitalHubExperienceEnabled> {
  public final ApiClientModule module;

  /**
   * This adapter type is in this package, and its own factory injects a different type with the
   * same simple name from the messenger digitalhub domain package.
   */
  public final Provider<IsNewDigitalHubExperienceEnabledAdapter> adapterProvider;

  public ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory(
      ApiClientModule module,
      Provider<IsNewDigitalHubExperienceEnabledAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public IsNewDigitalHubExperienceEnabled get() {
    return provideIsNewDigitalHubExperienceEnabled(module, adapterProvider.get());
  }

  public static ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory create(
      ApiClientModule module,
      Provider<IsNewDigitalHubExperienceEnabledAdapter> adapterProvider) {
    return new ApiClientModule_ProvideIsNewDigitalHubExperienceEnabledFactory(module, adapterProvider);
  }

  public static IsNewDigitalHubExperienceEnabled provideIsNewDigitalHubExperienceEnabled(
      ApiClientModule instance, IsNewDigitalHubExperienceEnabledAdapter adapter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIsNewDigitalHubExperienceEnabled(adapter));
  }
}
