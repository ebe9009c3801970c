/*
 * Builds IsNewDigitalHubExperienceEnabledAdapter objects, resolving the dependency from its
 * provider at each get(). The dependency is the messenger digitalhub domain
 * IsNewDigitalHubExperienceEnabled, not the apiclient interface of the same simple name that
 * ApiClientModule builds from this adapter.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled;

import javax.inject.Provider;

public final class IsNewDigitalHubExperienceEnabledAdapter_Factory
    implements Factory<IsNewDigitalHubExperienceEnabledAdapter> {
  public final Provider<IsNewDigitalHubExperienceEnabled> enabledProvider;

  public IsNewDigitalHubExperienceEnabledAdapter_Factory(
      Provider<IsNewDigitalHubExperienceEnabled> enabledProvider) {
    this.enabledProvider = enabledProvider;
  }

  @Override
  public IsNewDigitalHubExperienceEnabledAdapter get() {
    return newInstance(enabledProvider.get());
  }

  public static IsNewDigitalHubExperienceEnabledAdapter_Factory create(
      Provider<IsNewDigitalHubExperienceEnabled> enabledProvider) {
    return new IsNewDigitalHubExperienceEnabledAdapter_Factory(enabledProvider);
  }

  /**
   * Bypasses the provider for a caller that already holds the domain object.
   */
  public static IsNewDigitalHubExperienceEnabledAdapter newInstance(
      IsNewDigitalHubExperienceEnabled enabled) {
    return new IsNewDigitalHubExperienceEnabledAdapter(enabled);
  }
}
